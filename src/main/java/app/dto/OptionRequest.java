/*
 * Request with the fixed code "13" for a language study entry.
 */
package app.dto;

import app.contracts.ResumeInfo;
import app.net.StringUtils;

public final class OptionRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    public final ResumeInfo.LanguageStudy option;
    public int selectedIndex;

    /**
     * selectedIndex ends as the last index of levels that equals the entry's level, or 0 when none
     * does. Example: levels {"A","B","A"} with level "A" give 2. A null levels array throws
     * NullPointerException.
     */
    public OptionRequest(ResumeInfo.LanguageStudy option, String[] levels) {
        super("13");
        this.option = option;
        int index = 0;

        while (index < levels.length) {
            if (StringUtils.isEqual(option.languageLevel, levels[index])) {
                this.selectedIndex = index;
            }

            ++index;
        }

    }
}
