/*
 * The caller fills these public fields. The four maps are final and start empty, so entries are
 * added to them rather than the maps being replaced.
 */
package app.requests;

import java.util.HashMap;

/**
 * 職務経歴書の一時保存・提出 API のリクエスト. ResumeFormBuilder が作る.
 * documentId はアクセストークン, documentName は保存種別 ("1" 一時保存, "2" 提出), documentTemplate は書式.
 * 各 Map のキーは "qualificationList[0].qualificationName" のような送信用の項目名.
 */
public final class WorkCareerUpdateRequest {
    public String appVersion;
    public String documentId;
    public String documentName;
    public String documentTemplate;
    public String jobHistorySummary;
    public String selfPr;
    /**
     * HashMap keeps no iteration order, so nothing should rely on the order of the keys.
     */
    public final HashMap<String, String> experienceAndSkillMap = new HashMap<>();
    public final HashMap<String, String> qualificationMap = new HashMap<>();
    public final HashMap<String, String> languageStudyMap = new HashMap<>();
    public final HashMap<String, String> jobHistoryMap = new HashMap<>();
}
