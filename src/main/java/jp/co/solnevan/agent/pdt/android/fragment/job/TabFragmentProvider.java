/*
 * Adapts one JobOfferListTabsFragment to the view model's FragmentProvider interface, returning
 * that same instance from every getFragment call.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job;

import androidx.fragment.app.Fragment;

import valdaBex.ValdaBexViewModel;

/**
 * JobOfferListTabsFragment を返す FragmentProvider
 */
public final class TabFragmentProvider implements ValdaBexViewModel.FragmentProvider {
	public final JobOfferListTabsFragment fragment;

	public TabFragmentProvider(final JobOfferListTabsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final Fragment getFragment() {
		return this.fragment;
	}
}
