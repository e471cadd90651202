// Stand-in for Google's sign-in service (Google Play services' Credential Manager provider), which is
// not rebuilt. Under the tests it is the device's credential provider: AndroidX Credential Manager finds
// it the way it finds Play services' provider, through a service whose meta-data
// "androidx.credentials.CREDENTIAL_PROVIDER_KEY" names the provider class, here registered in
// Robolectric's package manager; the framework's own credential service (Android 14 and later), which
// AndroidX would ask first and which Robolectric does not run, is marked absent, as on a device without
// it. Asked for a Google ID token (GetGoogleIdOption), it answers with a
// GoogleIdTokenCredential whose token is "stub-google:<email>" for the account signed in on the
// device; the backend stand-in accepts such tokens. The app's code (data/GoogleSignInHelper.kt) runs
// unchanged.
package stubs.google;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.CancellationSignal;

import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;

import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

import java.util.concurrent.Executor;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowServiceManager;

public final class GoogleSignInStandIn implements CredentialProvider {
    /** The prefix of the stand-in's ID tokens, as the backend stand-in reads them. */
    public static final String TOKEN_PREFIX = "stub-google:";

    private static final String PROVIDER_KEY = "androidx.credentials.CREDENTIAL_PROVIDER_KEY";

    /** The Google account signed in on the device, or null for none. */
    private static volatile String account;

    /**
     * Makes this the device's credential provider, with [email] as its Google account (null: no
     * account, so a sign-in finds no credential).
     */
    public static void install(Context context, String email) {
        account = email;
        ServiceInfo service = new ServiceInfo();
        service.packageName = context.getPackageName();
        service.name = GoogleSignInStandIn.class.getName() + "$MetadataHolder";
        service.applicationInfo = context.getApplicationInfo();
        service.enabled = true;
        service.metaData = new Bundle();
        service.metaData.putString(PROVIDER_KEY, GoogleSignInStandIn.class.getName());
        Shadows.shadowOf(context.getPackageManager()).addOrUpdateService(service);
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
    }

    /** Credential Manager creates the provider by reflection with the caller's context. */
    public GoogleSignInStandIn(Context context) {
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = account;
        boolean wantsGoogleId = false;
        for (CredentialOption option : request.getCredentialOptions()) {
            wantsGoogleId |= option instanceof GetGoogleIdOption;
        }
        if (email == null || !wantsGoogleId) {
            executor.execute(() -> callback.onError(new NoCredentialException("No Google account on this device")));
            return;
        }
        GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                .setId(email)
                .setIdToken(TOKEN_PREFIX + email)
                .build();
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Google sign-in creates no credentials")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
