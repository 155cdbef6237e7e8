/*
 * Inflates the tutorial master screen and, once the activity is created, moves on through the
 * show_introduction_tutorial action, but only while this fragment is still the navigation
 * controller's current destination.
 */
package jp.co.solnevan.agent.pdt.android.fragment.tutorial

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R

class TutorialMasterGetFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val applicationComponent = (activity?.application as PDTApplication?)?.applicationComponent
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tutorial_master_get, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val controller = findNavController()
        // Navigating only from this destination avoids firing the action from another one, where
        // Navigation cannot resolve it and throws.
        if (controller.currentDestination?.id == R.id.tutorial_master_get_fragment) {
            // Called with an empty Bundle and no NavOptions.
            controller.navigate(
                R.id.show_introduction_tutorial,
                Bundle(),
                null
            )
        }
    }
}
