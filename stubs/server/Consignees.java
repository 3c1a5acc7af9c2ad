// Stands in for the back end's shipping-address (consignee) endpoints, per client, in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

final class Consignees {
    private static final String DEFAULT = "isDefault";
    private static final List<String> REQUIRED = List.of("name", "phone", "address");

    private Consignees() {
    }

    static Object call(Backend.Client c, String op, Map<String, String> q, String body, LongSupplier ids) {
        Object result = run(c, op, q, body, ids);
        c.consignees.forEach(x -> x.put(DEFAULT, x.getLongValue("id") == c.defaultConsignee));
        return result;
    }

    private static Object run(Backend.Client c, String op, Map<String, String> q, String body, LongSupplier ids) {
        switch (op) {
            case "list":
                return Backend.page(c.consignees, q.get("cursor"), 20);
            case "get-default":
                return c.consignees.stream().filter(x -> x.getLongValue("id") == c.defaultConsignee).findFirst().orElse(null);
            case "add": {
                JSONObject e = JSON.parseObject(body);
                e.put("id", ids.getAsLong());
                c.consignees.add(e);
                return save(c, e);
            }
            case "update": {
                JSONObject in = JSON.parseObject(body);
                JSONObject e = find(c, in.getLongValue("id"));
                e.putAll(in);
                return save(c, e);
            }
            case "delete":
                c.consignees.remove(find(c, Backend.lng(q, "id")));
                if (c.consignees.stream().noneMatch(x -> x.getLongValue("id") == c.defaultConsignee)) {
                    c.defaultConsignee = c.consignees.isEmpty() ? 0 : c.consignees.get(0).getLongValue("id");
                }
                return true;
            case "set-default":
                c.defaultConsignee = find(c, Backend.lng(q, "id")).getLongValue("id");
                return true;
            case "check-required": {
                JSONObject d = (JSONObject) run(c, "get-default", q, body, ids);
                return d == null || REQUIRED.stream().anyMatch(k -> d.getString(k) == null || d.getString(k).trim().isEmpty());
            }
            default:
                throw new Backend.Failure(404, "no such path: consignee/" + op);
        }
    }

    private static JSONObject save(Backend.Client c, JSONObject e) {
        if (e.containsKey("default")) e.put(DEFAULT, e.remove("default"));
        if (c.defaultConsignee == 0 || e.getBooleanValue(DEFAULT)) c.defaultConsignee = e.getLongValue("id");
        return e;
    }

    private static JSONObject find(Backend.Client c, long id) {
        return c.consignees.stream().filter(x -> x.getLongValue("id") == id).findFirst()
                .orElseThrow(() -> new Backend.Failure(404, "unknown consignee " + id));
    }
}
