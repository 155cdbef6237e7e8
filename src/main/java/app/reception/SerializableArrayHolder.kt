/*
 * Wraps a JobOfferCompareData array in a Serializable holder so it travels as one value.
 */
package app.reception

import bookmark.JobOfferCompareData
import java.io.Serializable

class SerializableArrayHolder(val items: Array<JobOfferCompareData>) : Serializable
