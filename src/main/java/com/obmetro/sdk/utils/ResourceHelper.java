/*
 * Looks resources up by name in the context's own package; getIdentifier returns 0 when no
 * resource of that name and type exists.
 */
package com.obmetro.sdk.utils;

import android.content.Context;

/**
 * Resource ids by name, so the SDK's resources resolve inside the game's package.
 */
public class ResourceHelper {
    public static int getId(Context ctx, String name, String type) {
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static int getStringId(Context ctx, String name) {
        return getId(ctx, name, "string");
    }
}
