package com.milero.sdk.bean;

/**
 * The bean TestRequest's answers are parsed into; the example reads none of its fields.
 */
public class TestUser {
}
