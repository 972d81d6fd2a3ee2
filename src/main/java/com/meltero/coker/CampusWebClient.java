/*
 * Serves app files to Cordova from the APK's assets. HTTPS requests to host cordova-resource
 * become plugin URIs, and reads of them are opened from the www asset folder through the
 * AssetManager given at construction.
 */
package com.meltero.coker;

import android.content.res.AssetManager;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaResourceApi;

public class CampusWebClient extends CordovaPlugin {
    protected AssetManager am;
    public CampusWebClient(AssetManager am) {
        this.am = am;        
    }

    @Override
    public Uri remapUri(Uri uri) {
        // Returning null tells Cordova to leave the URI alone, so only this one host is taken
        // over.
        if (uri.getScheme().equals("https") && uri.getHost().equals("cordova-resource"))
            return toPluginUri(uri);
        else
            return null;
    }

    @Override
    public CordovaResourceApi.OpenForReadResult handleOpenForRead(Uri uri) throws IOException {
        // Unwraps the plugin URI to get back the original request and its path.
        Uri orig = fromPluginUri(uri);
        try {            
            // Resolve against the root to get an absolute, normalized path
            URI resolvedUri = new URI("/").resolve(new URI(null, null, orig.getPath(), null));
            String path = resolvedUri.getPath();
            MimeTypeMap mtm = MimeTypeMap.getSingleton();
            // Unknown extensions leave mimetype null.
            String mimetype = mtm.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
            File base = new File("www");
            // For example, /css/app.css becomes www/css/app.css, the relative form AssetManager
            // expects.
            String localPath = new File(base,path).getPath();
            InputStream is = am.open(localPath);            
            // A missing asset makes am.open throw an IOException to the caller; the length given
            // is available() on the new stream.
            return new CordovaResourceApi.OpenForReadResult(uri,is, mimetype, is.available(),null);
        } catch (URISyntaxException e) {
            throw new FileNotFoundException("Plugin can't handle uri: " + uri);
        }

    }
}
