/*
 * A singleton no-op Function0 whose invoke returns Unit; instance is the only object.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

internal class EmptyUnitLambda private constructor() : Function0<Unit> {
  override fun invoke() {

  }

  companion object {
    val instance = EmptyUnitLambda()
  }
}
