/*
 * Converts one category label into its slug for a shared result list. It scans the codes returned
 * by ContentStripper.values(14), takes the first whose CategoryCodes label equals the input, and
 * appends that code's slug. A label with no match, or one matching only code 0, adds nothing.
 */
package app.text3;

import ui.brush.CategoryCodes;
import helpers.ContentStripper;
import app.net.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class SearchTagCollector implements Consumer {
    public final List results;

    public SearchTagCollector(ArrayList arrayList) {
        this.results = arrayList;
    }

    @Override
    public final void accept(Object obj) {
        String label = (String) obj;
        int found = 0;
        for (int code : ContentStripper.values(14)) {
            if (StringUtils.isEqual(CategoryCodes.getLabel(code), label)) {
                found = code;
                break;
            }
        }
        if (found != 0) {
            this.results.add(CategoryCodes.getSlug(found));
        }
    }
}
