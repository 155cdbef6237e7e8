/*
 * Turns a SessionData, an ApplicationListResponse, or neither into the parts of a subscription
 * dialog: a numeric type and status, a title, a message, OK and cancel labels, slash-joined
 * display strings and comma-joined id lists. A non-null session takes precedence for type, status
 * and message. For the title, OK and cancel label, a present response overrides the session. Every
 * method is static and no state is shared, so calls may come in any order. The get* methods at the
 * end only forward to the collect and resolve methods.
 */
package app.text3;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import app.contracts.ApplicationListResponse;
import app.dto.SessionData;
import app.dto.request.SubscriptionRequestDto;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.model.dto.view.JobofferApplyNotItemDto;

public final class SubscriptionMessages {

    /**
     * Returns "" when there is no request or no second code. Otherwise it drops the management
     * number of every applied and expired job from the code list and rejoins what is left with the
     * same comma resource.
     */
    public static String excludeListedCodes(ApplicationListResponse applicationListResponse, SubscriptionRequestDto dto, Context context) {
        if (dto == null || dto.getSecondCode() == null) return "";
        // split reads the comma resource as a regular expression, and a limit of 0 drops trailing
        // empty pieces, so "A,B," yields [A, B]. A LinkedList is used so that remove can take
        // elements out of the middle.
        LinkedList<String> codes = new LinkedList<>(Arrays.asList(dto.getSecondCode().split(context.getString(R.string.comma), 0)));
        if (applicationListResponse != null) {
            List<ApplicationListResponse.AppliedJob> appliedList = applicationListResponse.appliedList;
            if (appliedList != null) {
                for (ApplicationListResponse.AppliedJob appliedJob : appliedList) {
                    // remove(Object) drops only the first equal element, so a duplicated code
                    // loses one copy per matching job. For example, "A,B,A" with applied job A
                    // gives "B,A".
                    codes.remove(appliedJob.jobofferManagementNo);
                }
            }
            List<ApplicationListResponse.ExpiredJob> expiredList = applicationListResponse.expiredList;
            if (expiredList != null) {
                for (ApplicationListResponse.ExpiredJob expiredJob : expiredList) {
                    codes.remove(expiredJob.jobofferManagementNo);
                }
            }
        }
        return app.net.StringUtils.join(codes, context.getString(R.string.comma));
    }

    /**
     * applicationListResponse must be non-null because its field is read without a check. Produces
     * one "corporate abbreviation/heading" string per applied job, in list order. A null field is
     * rendered as the text null, as in "null/Heading".
     */
    public static ArrayList<String> collectFirstPairs(ApplicationListResponse applicationListResponse) {
        ArrayList<String> entryJobList = new ArrayList<>();
        List<ApplicationListResponse.AppliedJob> appliedList = applicationListResponse.appliedList;
        if (appliedList == null || appliedList.size() == 0) return entryJobList;

        for (ApplicationListResponse.AppliedJob job : applicationListResponse.appliedList) {
            String jobs = job.translateCorpNameKnjAbb + "/" + job.jobHeading;
            entryJobList.add(jobs);
        }
        return entryJobList;
    }

    /**
     * Same construction as collectFirstPairs, but over the expired jobs. The response must be
     * non-null, and a null or empty list gives an empty result.
     */
    public static ArrayList<String> collectSecondPairs(ApplicationListResponse applicationListResponse) {
        ArrayList<String> expiredJobList = new ArrayList<>();
        List<ApplicationListResponse.ExpiredJob> expiredList = applicationListResponse.expiredList;
        if (expiredList == null || expiredList.size() == 0) return expiredJobList;

        for (ApplicationListResponse.ExpiredJob job : applicationListResponse.expiredList) {
            String jobs = job.translateCorpNameKnjAbb + "/" + job.jobHeading;
            expiredJobList.add(jobs);
        }
        return expiredJobList;
    }

    /**
     * sessionData must be non-null. Each entry becomes "place/date", in entry order.
     */
    public static ArrayList<String> collectNameDescPairs(SessionData sessionData) {
        ArrayList<String> entryJobList = new ArrayList<>();
        ArrayList<SessionData.Entry> entries = sessionData.entries;
        if (entries == null || entries.size() == 0) return entryJobList;

        for (SessionData.Entry entry : sessionData.entries) {
            String job = entry.place + "/" + entry.date;
            entryJobList.add(job);
        }
        return entryJobList;
    }

    /**
     * Like collectNameDescPairs, but each entry becomes "id/date".
     */
    public static ArrayList<String> collectCodeDescPairs(SessionData sessionData) {
        ArrayList<String> entryJobList = new ArrayList<>();
        ArrayList<SessionData.Entry> entries = sessionData.entries;
        if (entries == null || entries.size() == 0) return entryJobList;

        for (SessionData.Entry entry : sessionData.entries) {
            String job = entry.id + "/" + entry.date;
            entryJobList.add(job);
        }
        return entryJobList;
    }

    public static String joinApplyNotItemIds(List<JobofferApplyNotItemDto> list) {
        ArrayList<String> itemIds = new ArrayList<>();
        // Null or empty input still goes through StringUtils.join with an empty list rather than returning
        // "" directly.
        if (list == null || list.isEmpty())
            return app.net.StringUtils.join(itemIds, ",");

        // Each applyId is added as is, and the separator is a literal comma rather than the comma
        // resource used by excludeListedCodes.
        for (JobofferApplyNotItemDto dto : list) {
            itemIds.add(dto.applyId);
        }
        return app.net.StringUtils.join(itemIds, ",");
    }

    /**
     * sessionData must be non-null, while null or empty entries give the join of an empty list.
     * Entry ids are joined with a literal comma, in entry order.
     */
    public static String joinItemIds(SessionData sessionData) {
        ArrayList<String> entryJobList = new ArrayList<>();
        ArrayList<SessionData.Entry> entries = sessionData.entries;
        if (entries == null || entries.size() == 0)
            return app.net.StringUtils.join(entryJobList, ",");

        for (SessionData.Entry entry : sessionData.entries) {
            entryJobList.add(entry.id);
        }
        return app.net.StringUtils.join(entryJobList, ",");
    }


    // 2: session present, 3/4: apply completed without/with listed jobs, 5: not completed, 1: no data
    public static int resolveDialogType(SessionData sessionData, ApplicationListResponse applicationListResponse) {
        final int dialogType;
        // A session wins outright, so with both arguments present the result is 2 and the response
        // is never examined.
        if (sessionData != null) {
            dialogType = 2;
        } else if (applicationListResponse != null) {
            // Only a flag equal to "1" counts as completed; any other value gives 5.
            if (app.net.StringUtils.equals("1", applicationListResponse.applyCompleteFlg)) {
                List<ApplicationListResponse.AppliedJob> appliedList = applicationListResponse.appliedList;
                List<ApplicationListResponse.ExpiredJob> expiredList = applicationListResponse.expiredList;
                // 3 requires both lists to be null or empty; a single applied or expired job is
                // enough for 4.
                if ((appliedList == null || appliedList.size() == 0) && (expiredList == null || expiredList.size() == 0)) {
                    dialogType = 3;
                } else {
                    dialogType = 4;
                }
            } else {
                dialogType = 5;
            }
        } else {
            dialogType = 1;
        }
        return dialogType;
    }

    /**
     * Follows the same precedence as resolveDialogType but is coarser. The result is 3 for a
     * session, 4 for any response regardless of its flag or lists, and 1 for neither.
     */
    public static int resolveStatusCode(SessionData sessionData, ApplicationListResponse applicationListResponse) {
        final int resultStatus;
        if (sessionData != null) {
            resultStatus = 3;
        } else if (applicationListResponse != null) {
            resultStatus = 4;
        } else {
            resultStatus = 1;
        }
        return resultStatus;
    }

    /**
     * Returns null when neither argument is given, or when the session's ordinal is outside 0 to
     * 3.
     */
    public static String getSubscriptionMessage(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        String errorMessage = null;
        if (sessionData != null) { //sessionがnullじゃない場合
            // chosen by the position of the session's type constant
            switch (sessionData.session.ordinal()) {
                case 0:
                    errorMessage = context.getString(R.string.dialog_subscription_message_post_single);
                    break;
                case 1:
                    // The entry count is passed as a format argument of the string resource, so
                    // entries must be non-null for this case.
                    errorMessage = context.getString(R.string.dialog_subscription_message_post_multiple, sessionData.entries.size());
                    break;
                case 2:
                    errorMessage = context.getString(R.string.dialog_subscription_message_iob_offer_card_sorting);
                    break;
                case 3:
                    errorMessage = context.getString(R.string.dialog_subscription_message_other_single);
                    break;
            }
        } else if (applicationListResponse != null) {
            // The response's own message is returned unchanged and may be null.
            errorMessage = applicationListResponse.message;
        }
        return errorMessage;
    }

    /**
     * Later checks overwrite earlier ones, so with both arguments present the response's OK label
     * replaces the session's. Every combination assigns a resource string, so the initial "" is
     * never returned.
     */
    public static String getOkMessage(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        String okMessage = "";
        if (sessionData != null) {
            okMessage = context.getString(R.string.dialog_subscription);
        }
        if (applicationListResponse != null) {
            okMessage = context.getString(R.string.dialog_subscription_ok);
        }
        if (applicationListResponse == null && sessionData == null) {
            okMessage = context.getString(R.string.dialog_subscription_ok);
        }
        return okMessage;
    }

    /**
     * A cancel label appears only for a session with no response. A present response clears it to
     * "", even when a session exists.
     */
    public static String getCancelMessage(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        String cancelMessage = "";
        if (sessionData != null) {
            cancelMessage = context.getString(R.string.dialog_subscription_cancel);
        }
        if (applicationListResponse != null) {
            cancelMessage = "";
        }
        return cancelMessage;
    }

    /**
     * With both arguments, resolveDialogType returns 2, so the response branch replaces the
     * session title with the error title.
     */
    public static String getDialogTitle(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        String dialogTitle = null;
        if (sessionData != null) {
            dialogTitle = context.getString(R.string.dialog_subscription_title);
        }
        if (applicationListResponse != null) {
            final int dialogType = resolveDialogType(sessionData, applicationListResponse);
            // 3 and 4 are the completed outcomes (flag "1") and get the success title; 5 gets the
            // error title.
            if (dialogType == 4 || dialogType == 3) {
                dialogTitle = context.getString(R.string.dialog_success_title);
            } else {
                dialogTitle = context.getString(R.string.dialog_error_title);
            }
        }
        if (sessionData == null && applicationListResponse == null) {
            dialogTitle = context.getString(R.string.dialog_error_title);
        }
        return dialogTitle;
    }

    /**
     * Returns exactly what getDialogTitle returns. Each get* method from here on passes its
     * arguments unchanged to a collect or resolve method.
     */
    public static String getTitle(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        return getDialogTitle(context, sessionData, applicationListResponse);
    }

    public static int getDialogType(SessionData sessionData, ApplicationListResponse applicationListResponse) {
        return resolveDialogType(sessionData, applicationListResponse);
    }

    public static int getStatusCode(SessionData sessionData, ApplicationListResponse applicationListResponse) {
        return resolveStatusCode(sessionData, applicationListResponse);
    }

    public static String getMessage(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        return getSubscriptionMessage(context, sessionData, applicationListResponse);
    }

    public static ArrayList<String> getFirstPairs(ApplicationListResponse applicationListResponse) {
        return collectFirstPairs(applicationListResponse);
    }

    public static ArrayList<String> getSecondPairs(ApplicationListResponse applicationListResponse) {
        return collectSecondPairs(applicationListResponse);
    }

    /**
     * Gives the same result as getMessage; both call getSubscriptionMessage.
     */
    public static String getMassage(Context context, SessionData sessionData, ApplicationListResponse applicationListResponse) {
        return getSubscriptionMessage(context, sessionData, applicationListResponse);
    }
}
