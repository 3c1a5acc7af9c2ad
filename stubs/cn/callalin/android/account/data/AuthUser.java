// Stand-in for the callalin account SDK's signed-in user.
package cn.callalin.android.account.data;

public class AuthUser {
    private String id;
    private String nickname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /** The local user has no avatar. */
    public String getAvatar() {
        return null;
    }
}
