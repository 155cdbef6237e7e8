/*
 * A singleton Function1 that ignores its String argument and always returns a comma. The private
 * constructor makes instance the only object.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

internal class CommaSeparatorLambda private constructor() : Function1<String, CharSequence> {
  override fun invoke(it: String): CharSequence {
    return ","
  }

  companion object {
    val instance = CommaSeparatorLambda()
  }
}
