/*
 * Parses a server-shaped init JSON with Gson and checks that keys such as "default", "supeishow"
 * and "upload_url" land in InitConfig's nested beauty, config and upgrade objects, whose accessors
 * carry other names.
 */
package com.dalretec.modellib.data.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class ModelJsonTest {

    @Test
    public void modelsReadTheServersFieldNames() {
        InitConfig config = new Gson().fromJson("{\"beauty\":{\"default\":\"5\",\"upload_url\":\"u\"},"
                + "\"config\":{\"supeishow\":\"1\",\"livemode_lower\":{}},\"upgrade\":{\"version\":\"2.0\"}}", InitConfig.class);

        assertEquals("5", config.realmGet$beauty().realmGet$defaultSe());
        assertEquals("u", config.realmGet$beauty().realmGet$upload_url());
        assertEquals("1", config.realmGet$config().realmGet$fastAvShow());
        assertEquals("2.0", config.realmGet$upgrade().realmGet$version());
    }
}
