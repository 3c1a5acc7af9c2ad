// Stand-in for the Callalin core SDK's database entity base (row id).
package cn.callalin.android.core.db;

public class IdEntity {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
