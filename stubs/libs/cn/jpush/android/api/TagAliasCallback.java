/*
 * Stand-in for the JPush push SDK, which no registry serves: told the outcome of setting this
 * device's alias and tags (code 0: done).
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
