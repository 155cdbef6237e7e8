package event

/**
 * Main画面で表示されたタブの位置（sticky で送られる。0 はホーム）。
 */
class OnClickListCheckBoxCoroutine(@JvmField val a: Int)
