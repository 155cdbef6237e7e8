/*
 * Ten constants, each carrying an int code: NON is -1 and the rest run 0 to 8 in declaration
 * order, so each code equals its ordinal minus one.
 */
package app.config;

public enum UtilizationTask {
    UtiliZationTaskNON(-1), UtiliZationTaskMainProgress(0), UtiliZationTaskSideProgress(
            1), UtiliZationTaskIndividualApply(
            2), UtiliZationTaskIndividualMyselect(3), UtiliZationTaskIndividualDocs(
            4), UtiliZationTaskIndividualCareerSheet(
            5), UtiliZationTaskIndividualFav(6), UtiliZationTaskIndividualScout(
            7), UtiliZationTaskIndividualIntereview(8);

    public final int value;

    private UtilizationTask(int value) {
        this.value = value;
    }
}
