package com.lin.majiabao.entity;

/**
 * A user of the app, as stored in UserRepository's database.
 */
public class UserEntity {
    private final long id;
    private final String account;

    public UserEntity(long id, String account) {
        this.id = id;
        this.account = account;
    }

    public long getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }
}
