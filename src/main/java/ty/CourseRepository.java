/*
 * Blocking reads of course data through the shared BaseApi helpers, each with default options. The
 * channel list and the user's courses come back as pages, and a single channel comes back as its
 * detail entity, chosen by label id in the query.
 */
package ty;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.study.CourseChannelDetailEntity;
import cn.selnotia.app.android.model.entity.study.CourseChannelEntity;
import cn.selnotia.app.android.model.entity.study.CourseSubjectEntity;

import network.BaseApi;

/** Course channels and courses; each call is one blocking request. */
public class CourseRepository extends BaseApi {
    public CommonPageData<CourseChannelEntity> getChannelList() throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/course/channel-list.htm", CourseChannelEntity.class, defaultOptions());
    }

    public CourseChannelDetailEntity getCourseChannel(long labelId) throws InternalException, ApiException, HttpException {
        // requestData returns an untyped result, so it is cast to the detail entity type.
        return (CourseChannelDetailEntity) requestData("/api/open/course/channel.htm?labelId=" + labelId, CourseChannelDetailEntity.class, defaultOptions());
    }

    /** The courses of the current user. */
    public CommonPageData<CourseSubjectEntity> getMyCourses() throws InternalException, ApiException, HttpException {
        return requestPage("/api/open/course/my-courses.htm", CourseSubjectEntity.class, defaultOptions());
    }
}
