package careersheet

import analytics.CareerItemTypes

/**
 * One career-sheet item was edited: [enabled] is whether it now holds a value. PDTApplication
 * keeps it and re-checks the whole sheet.
 */
class ItemUpdateEvent(val itemType: CareerItemTypes.ItemType, val enabled: Boolean)
