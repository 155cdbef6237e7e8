/*
 * Holds one mutable timestamp, which stays 0 until a caller sets requestTime.
 */
package careersheet

/** 一時保存の依頼. requestTime が最新の依頼と同じものだけが進む. */
class TempSubmitRequest {
    var requestTime: Long = 0L
}
