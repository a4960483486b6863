/*
 * Parcelable.Creator that writes GetServiceRequest as a sequence of numbered fields and rebuilds
 * it from one. writeToParcel writes fields 1 through 15, skipping 9, between a header start and
 * finish. createFromParcel reads fields until the end position, assigns each to a local by its
 * number and passes them to the GetServiceRequest constructor. Both sides must use the same
 * numbering for a round trip to restore every value.
 */
package app.core;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {
    public static void writeToParcel(GetServiceRequest getServiceRequest, Parcel parcel, int i) {
        // The start position returned here is passed back to finishHeader at the end, so every
        // field write must come between these two calls.
        int start = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, getServiceRequest.d);
        ParcelWriter.writeInt(parcel, 2, getServiceRequest.e);
        ParcelWriter.writeInt(parcel, 3, getServiceRequest.i);
        ParcelWriter.writeString(parcel, 4, getServiceRequest.t, false);
        ParcelWriter.writeBinder(parcel, 5, getServiceRequest.u, false);
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.v, i, false);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.w, false);
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.x, i, false);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.y, i, false);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.z, i, false);
        ParcelWriter.writeBoolean(parcel, 12, getServiceRequest.A);
        ParcelWriter.writeInt(parcel, 13, getServiceRequest.B);
        ParcelWriter.writeBoolean(parcel, 14, getServiceRequest.C);
        // Unlike the other fields, field 15 is written from the result of the d() method rather
        // than straight from a field.
        ParcelWriter.writeString(parcel, 15, getServiceRequest.d(), false);
        ParcelWriter.finishHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.u(parcel);
        Account account = null;
        String firstString = null;
        String secondString = null;
        IBinder binder = null;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        int fourthInt = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        // These are the values used when a field number never appears in the parcel. Scopes start
        // as GetServiceRequest.E, both feature arrays as GetServiceRequest.F and extras as an
        // empty Bundle. Account and strings start as null, numbers as zero and flags as false.
        Scope[] scopes = GetServiceRequest.E;
        Bundle extras = new Bundle();
        Feature[] features = GetServiceRequest.F;
        Feature[] otherFeatures = features;
        // The loop stops once the data position reaches u. Case labels match the numbers that
        // writeToParcel uses, so field 4, written from t, comes back as firstString.
        while (parcel.dataPosition() < u) {
            int n = SafeParcelReader.n(parcel);
            switch (SafeParcelReader.i(n)) {
                case 1:
                    firstInt = SafeParcelReader.p(parcel, n);
                    break;
                case 2:
                    secondInt = SafeParcelReader.p(parcel, n);
                    break;
                case 3:
                    thirdInt = SafeParcelReader.p(parcel, n);
                    break;
                case 4:
                    firstString = SafeParcelReader.d(parcel, n);
                    break;
                case 5:
                    binder = SafeParcelReader.o(parcel, n);
                    break;
                case 6:
                    scopes = (Scope[]) SafeParcelReader.f(parcel, n, Scope.CREATOR);
                    break;
                case 7:
                    extras = SafeParcelReader.a(parcel, n);
                    break;
                case 8:
                    account = (Account) SafeParcelReader.c(parcel, n, Account.CREATOR);
                    break;
                // writeToParcel never writes number 9, so it is handled like any number without
                // its own case, through SafeParcelReader.t.
                case 9:
                default:
                    SafeParcelReader.t(parcel, n);
                    break;
                case 10:
                    features = (Feature[]) SafeParcelReader.f(parcel, n, Feature.CREATOR);
                    break;
                case 11:
                    otherFeatures = (Feature[]) SafeParcelReader.f(parcel, n, Feature.CREATOR);
                    break;
                case 12:
                    firstFlag = SafeParcelReader.j(parcel, n);
                    break;
                case 13:
                    fourthInt = SafeParcelReader.p(parcel, n);
                    break;
                case 14:
                    secondFlag = SafeParcelReader.j(parcel, n);
                    break;
                case 15:
                    secondString = SafeParcelReader.d(parcel, n);
                    break;
            }
        }
        SafeParcelReader.h(parcel, u);
        // Arguments follow field-number order, 1 through 15 without 9, so adding a field needs a
        // new case above and a new slot in this call.
        return new GetServiceRequest(firstInt, secondInt, thirdInt, firstString, binder, scopes, extras, account, features, otherFeatures, firstFlag, fourthInt, secondFlag, secondString);
    }

    @Override
    public final Object[] newArray(int i) {
        // Returns an array of the requested length with every slot null.
        return new GetServiceRequest[i];
    }
}
