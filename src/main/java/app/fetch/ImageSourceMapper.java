/*
 * Turns a data object into an OptionValue through OptionResolver, casting data according to the
 * type chosen at construction. A data object of another class makes the cast throw
 * ClassCastException. request is read only for resource ids.
 */
package app.fetch;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import app.coroutines.OptionResolver;
import coroutines.OptionValue;

import java.io.File;

import request.ImageRequest;

import stream.ContentSource;

/**
 * Mapping function from data object to image option value; {@link #type} selects which kind of
 * data object is handled.
 */
public final class ImageSourceMapper {
    public final int type;

    public ImageSourceMapper(int type) {
        this.type = type;
    }

    public final OptionValue map(Object data, ImageRequest request) {
        switch (type) {
            case 0:
                return OptionResolver.parse(((Uri) data).toString());
            case 1:
                return OptionResolver.fromPath(((File) data).getPath());
            case 2:
                // The source's bytes are decoded as UTF-8 and used as a file path.
                return OptionResolver.fromPath(((ContentSource) data).bytes.utf8());
            case 3:
                {
                    int resId = ((Number) data).intValue();
                    Context context = request.context;
                    try {
                        // A resource id that has no entry name, or that throws NotFoundException,
                        // maps to null instead of a URI.
                        if (context.getResources().getResourceEntryName(resId) == null) {
                            return null;
                        }
                    } catch (Resources.NotFoundException e) {
                        return null;
                    }
                    return OptionResolver.parse("android.resource://" + context.getPackageName() + "/" + resId);
                }
            default:
                // Any type other than 0 to 3 expects data to be a String.
                return OptionResolver.parse((String) data);
        }
    }
}
