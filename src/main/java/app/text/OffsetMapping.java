/*
 * Maps cursor offsets between original and transformed text. IDENTITY returns every offset
 * unchanged in both directions, for text that is not transformed.
 */
package app.text;

public interface OffsetMapping {
    int originalToTransformed(int offset);
    int transformedToOriginal(int offset);
    static final class Identity2 {
        public static final OffsetMapping IDENTITY = new OffsetMapping() {
            @Override
            public int originalToTransformed(int offset) {
                return offset;
            }
            @Override
            public int transformedToOriginal(int offset) {
                return offset;
            }
        };
    }
}
