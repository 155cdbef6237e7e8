package bookmark

import android.graphics.drawable.Drawable
import com.caverock.androidsvg.SVG

/**
 * セクションヘッダーの表示データ。アイコンは SVG を優先し、無ければ PNG を表示する
 */
class JobOfferPostJFCassetteHeaderData(
    val title: String?,
    val description: String?,
    val iconSvg: SVG? = null,
    val iconPng: Drawable? = null,
)
