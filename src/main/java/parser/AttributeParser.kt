/*
 * Maps SVG attribute names to enum constants. Hyphens become underscores and the result is matched
 * exactly against the entry names. class is handled as a special case, and a null or unknown name
 * becomes UNSUPPORTED.
 */
package parser

/**
 * SVG attribute names, in the order androidsvg's parser declares them (its own enum is not public).
 */
object AttributeParser {
    enum class Attribute {
        /**
         * Hyphenated SVG names appear here with underscores. CLASS is upper case, so it cannot
         * match "class" by name and needs the special case in fromName.
         */
        CLASS, clip, clip_path, clipPathUnits, clip_rule, color, cx, cy, direction, dx, dy, fx, fy, d, display, fill, fill_rule, fill_opacity, font, font_family, font_size, font_weight, font_style, gradientTransform, gradientUnits, height, href, image_rendering, marker, marker_start, marker_mid, marker_end, markerHeight, markerUnits, markerWidth, mask, maskContentUnits, maskUnits, media, offset, opacity, orient, overflow, pathLength, patternContentUnits, patternTransform, patternUnits, points, preserveAspectRatio, r, refX, refY, requiredFeatures, requiredExtensions, requiredFormats, requiredFonts, rx, ry, solid_color, solid_opacity, spreadMethod, startOffset, stop_color, stop_opacity, stroke, stroke_dasharray, stroke_dashoffset, stroke_linecap, stroke_linejoin, stroke_miterlimit, stroke_opacity, stroke_width, style, systemLanguage, text_anchor, text_decoration, transform, type, vector_effect, version, viewBox, width, x, y, x1, y1, x2, y2, viewport_fill, viewport_fill_opacity, visibility, UNSUPPORTED;

        companion object {
            /** "clip-path" → clip_path, "class" → CLASS; an unknown name → UNSUPPORTED */
            @JvmStatic
            fun fromName(name: String?): Attribute {
                // Checked first because the upper-case CLASS entry would never match "class" by
                // name.
                if (name == "class") return CLASS
                // A null name gives UNSUPPORTED. For example, "stroke-width" becomes
                // "stroke_width".
                val key = name?.replace('-', '_') ?: return UNSUPPORTED
                // Matching is exact and case-sensitive. "Fill" gives UNSUPPORTED, and so does
                // "CLASS", since that entry is excluded here.
                return entries.firstOrNull { it.name == key && it != CLASS } ?: UNSUPPORTED
            }
        }
    }
}
