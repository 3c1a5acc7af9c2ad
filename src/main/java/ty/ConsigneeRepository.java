/*
 * Blocking calls to the shipping-address endpoints, all under one path prefix. Add and update send
 * the entity as fastjson-encoded JSON in a POST and read a ConsigneeEntity back from the response
 * data. Reads use the shared request helpers with default options. Set-default, delete and
 * check-required read back a boolean result.
 */
package ty;

import cn.callalin.android.core.api.exception.ApiException;
import cn.callalin.android.core.api.exception.HttpException;
import cn.callalin.android.core.api.exception.InternalException;
import cn.selnotia.app.android.arch.model.CommonPageData;
import cn.selnotia.app.android.model.entity.study.ConsigneeEntity;

import com.alibaba.fastjson.JSON;

import network.BaseApi;

/** The user's shipping addresses; each call is one blocking request. */
public class ConsigneeRepository extends BaseApi {
    /**
     * Prefix for every endpoint, for example "/api/open/consignee/list.htm".
     */
    private static final String BASE = "/api/open/consignee/";

    public ConsigneeEntity addConsignee(ConsigneeEntity entity) throws InternalException, ApiException, HttpException {
        // Returns the entity parsed from the response, not the one passed in.
        return httpPost(BASE + "add.htm", JSON.toJSONBytes(entity)).getData(ConsigneeEntity.class);
    }

    public ConsigneeEntity updateConsignee(ConsigneeEntity entity) throws InternalException, ApiException, HttpException {
        return httpPost(BASE + "update.htm", JSON.toJSONBytes(entity)).getData(ConsigneeEntity.class);
    }

    /** The default address, or null when the user has none. */
    public ConsigneeEntity getDefaultConsignee() throws InternalException, ApiException, HttpException {
        return (ConsigneeEntity) requestData(BASE + "get-default.htm", ConsigneeEntity.class, defaultOptions());
    }

    public CommonPageData<ConsigneeEntity> getConsigneeList() throws InternalException, ApiException, HttpException {
        return requestPage(BASE + "list.htm", ConsigneeEntity.class, defaultOptions());
    }

    public boolean setDefaultConsignee(long id) throws InternalException, ApiException, HttpException {
        // The id goes in as a query parameter, for example set-default.htm?id=42.
        return isTrue(BASE + "set-default.htm?id=" + id);
    }

    public boolean deleteConsignee(long id) throws InternalException, ApiException, HttpException {
        return isTrue(BASE + "delete.htm?id=" + id);
    }

    /** True when the user still has an address to complete. */
    public boolean checkRequired() throws InternalException, ApiException, HttpException {
        return isTrue(BASE + "check-required.htm");
    }

    /**
     * Boolean.TRUE.equals gives false when the data is missing or null, so only an explicit true
     * counts as success.
     */
    private boolean isTrue(String path) {
        return Boolean.TRUE.equals(requestData(path, Boolean.class, defaultOptions()));
    }
}
