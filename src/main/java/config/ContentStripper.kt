package config

/** The apply-result handler's name for helpers.ContentStripper (an enum's constants kept as ints from 1). */
typealias ContentStripper = helpers.ContentStripper
