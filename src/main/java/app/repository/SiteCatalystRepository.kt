package app.repository

/** The analytics (SiteCatalyst) model holder, under the name the repositories import. */
typealias SiteCatalystRepository = app.usecase.delegate.SiteCatalystModelProvider
