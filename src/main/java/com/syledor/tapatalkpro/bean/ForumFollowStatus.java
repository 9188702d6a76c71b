/*
 * Maps a stored follow setting to sign-in decisions: DELAY forces shouldDelay to true, AUTO_SSO
 * forces it to false, and UNDEFINED returns the caller's default.
 */
package com.syledor.tapatalkpro.bean;

public enum ForumFollowStatus {
    UNDEFINED(0), AUTO_SSO(1), DELAY(2);

    private int value = 0;

    private ForumFollowStatus(int value) {
        this.value = value;
    }

    /**
     * Negates shouldDelay called with !isTapatalkForum, so UNDEFINED returns isTapatalkForum,
     * DELAY returns false and AUTO_SSO returns true.
     */
    public final boolean shouldAutoSso(boolean isTapatalkForum) {
        return !shouldDelay(!isTapatalkForum);
    }

    public final boolean shouldDelay(boolean shouldFollowForumAfterSignIn) {
        if (this == DELAY) {
            shouldFollowForumAfterSignIn = true;
        } else if (this == AUTO_SSO) {
            shouldFollowForumAfterSignIn = false;
        }
        return shouldFollowForumAfterSignIn;
    }

    public final int value() {
        return value;
    }
}
