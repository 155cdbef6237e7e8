/*
 * ApiCallback for a condition master request. It caches a usable response in JobSearchRepository
 * and then posts the response, wrapped in a MasterHolder, to the default EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import analytics.ResponseStatus;
import app.call.ApiCallback;
import app.net.StringUtils;
import app.requests.ConditionMasterRequest;
import jp.co.solnevan.agent.pdt.android.model.dto.network.response.JobSearchConditionMasterResponseDto;


public final class JobSearchConditionCacheTask extends ApiCallback<JobSearchConditionMasterResponseDto> {
    public final JobSearchRepository repository;
    public final String conditionType;
    public final ConditionMasterRequest requestInfo;

    /**
     * requestInfo must not be null, because onCompleted reads its masterKind on every completion.
     */
    public JobSearchConditionCacheTask(JobSearchRepository repository, JobSearchConditionMasterResponseDto response, long timestamp, String conditionType, ConditionMasterRequest requestInfo) {
        super(response, timestamp);
        this.repository = repository;
        this.conditionType = conditionType;
        this.requestInfo = requestInfo;
    }

    @Override
    public final void onCompleted() {
        // 取得に成功し項目があれば、取得日時を付けて種別ごとにキャッシュする
        if (ResponseStatus.SUCCESS.equals(response.authHeader)
                && response.items != null
                && !response.items.isEmpty()) {
            JobSearchConditionMasterResponseDto master = this.response;
            master.masterTimestamp = System.currentTimeMillis();
            // conditionType "1", "2" and "3" select the main, second and third cached master, and
            // any other type is posted but not cached. Caching happens before the post, so a
            // subscriber that reads the repository sees the new master.
            if (StringUtils.equals(this.conditionType, "1")) {
                repository.mainConditionMaster = master;
            } else if (StringUtils.equals(this.conditionType, "2")) {
                repository.secondConditionMaster = master;
            } else if (StringUtils.equals(this.conditionType, "3")) {
                repository.thirdConditionMaster = master;
            }
        }
        String kind = requestInfo.masterKind;
        // Failed and empty responses are posted as well, uncached and without masterTimestamp.
        EventBus.getDefault().post(new JobSearchRepository.MasterHolder(response));
    }
}
