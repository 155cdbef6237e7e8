/*
 * Immutable pairing of a row title with its detail entries, used as one child entry of the
 * expandable career list.
 */
package app.career.ui;

import java.util.List;

import gc.CareerData;

public final class ChildItem {
    public final List<CareerData.CareerSection.CareerRow.CareerDetail> details;
    public final String title;

    public ChildItem(String str, List<CareerData.CareerSection.CareerRow.CareerDetail> list) {
        this.title = str;
        this.details = list;
    }
}
