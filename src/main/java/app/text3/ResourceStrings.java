/*
 * Loads string resources once and keeps four of them as final fields: the half-width space, the
 * hyphen, and the u tag start and end strings. getInstance builds the shared object from the first
 * Resources it receives and returns that same object on every later call.
 */
package app.text3;

import android.content.res.Resources;

import jp.co.solnevan.agent.pdt.android.R;

public final class ResourceStrings {
    public static ResourceStrings instance;

    /**
     * Synchronized so two threads that both find instance null cannot each build an object. Once
     * instance is set, later calls ignore their Resources argument, so the strings always come
     * from whichever Resources came first.
     */
    public static synchronized ResourceStrings getInstance(Resources r) {
        if (instance == null) {
            instance = new ResourceStrings(r);
        }
        return instance;
    }

    public final String halfSpace;

    public final String hyphen;

    public final String uTagStart;

    public final String uTagEnd;

    /**
     * Each getString throws Resources.NotFoundException if r has no resource for that id. The
     * constructor is public, so a caller can also build a separate copy that is not the shared
     * instance.
     */
    public ResourceStrings(Resources r) {
        halfSpace = r.getString(R.string.half_space);
        hyphen = r.getString(R.string.hyphen);
        String postal_sign = r.getString(R.string.postal_sign);
        String full_parcent = r.getString(R.string.full_parcent);
        String bracket_open = r.getString(R.string.bracket_open);
        String bracket_close = r.getString(R.string.bracket_close);
        String age = r.getString(R.string.unit_age);
        String wave = r.getString(R.string.wave);
        String month = r.getString(R.string.unit_month);
        String squre1 = r.getString(R.string.parenthesis_open);
        String squre2 = r.getString(R.string.parenthesis_close);
        String circleO = r.getString(R.string.answer_yes);
        String circleX = r.getString(R.string.answer_none);
        String __ = r.getString(R.string.square);
        String time = r.getString(R.string.time);
        String minutes = r.getString(R.string.minute);
        String day = r.getString(R.string.day);
        String sat = r.getString(R.string.satday);
        String sun = r.getString(R.string.sunday);
        String holiday = r.getString(R.string.holiday);
        String n1 = r.getString(R.string.count);
        String yen = r.getString(R.string.unit_yen);
        String yen2 = r.getString(R.string.unit_yen_ten_thousand);
        String yen3 = r.getString(R.string.unit_yen_million);
        uTagStart = r.getString(R.string.u_tag_start);
        uTagEnd = r.getString(R.string.u_tag_end);
        String star = r.getString(R.string.upper_comma);
        String dot = r.getString(R.string.period);
    }
}
