package com.jaltarel.gchat.module.home;

/**
 * The profile page opened when the account is Huawei-limited. It is the same page;
 * FriendGiftView picks the Huawei header itself.
 */
public class FriendDetailsActivityHuawei extends FriendDetailsActivity {
}
