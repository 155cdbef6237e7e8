// Stand-in for the calvizo pusna push SDK's settings under the name AppUtils imports: app.prefs.PrefsHolder.
package prefs

typealias PrefsHolder = app.prefs.PrefsHolder
