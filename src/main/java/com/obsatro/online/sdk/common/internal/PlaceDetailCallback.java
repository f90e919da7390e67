/*
 * Event callback for the add-place screen whose kind picks the action. Kind 0 turns an image
 * result into a bitmap, shows it in the photo view through Glide and stores the encoded image on
 * the place being edited. Kind 1 and any other kind both open the camera.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tallerio.api.model.Place;
import com.tallerio.gocharge.R;

public final class PlaceDetailCallback implements EventListener {
    public final int kind;
    public final AddPlaceInfraFragment fragment;

    public PlaceDetailCallback(AddPlaceInfraFragment addPlaceInfraFragment, int i) {
        this.kind = i;
        this.fragment = addPlaceInfraFragment;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.kind) {
            case 0:
                AddPlaceInfraFragment addPlaceInfraFragment = this.fragment;
                ActivityResult activityResult = (ActivityResult) obj;
                int i = AddPlaceInfraFragment.DEFAULT_INDEX;
                Intrinsics.h(addPlaceInfraFragment, "this$0");
                // Both fields of the result go to the decoder unchanged; a null bitmap means
                // nothing is shown or stored.
                Bitmap bitmap = ImageUtils.decodeBitmap(addPlaceInfraFragment.getContext(), activityResult.a, activityResult.b);
                if (bitmap != null) {
                    Context context = addPlaceInfraFragment.getContext();
                    AddEditPlaceInfraFragmentBinding addEditPlaceInfraFragmentBinding = addPlaceInfraFragment.binding;
                    Intrinsics.e(addEditPlaceInfraFragmentBinding);
                    ImageView photoIv = (ImageView) addEditPlaceInfraFragmentBinding.photoIv;
                    Intrinsics.g(photoIv, "binding.photoIv");
                    // The default charger drawable id goes into the Glide request along with the
                    // bitmap.
                    Integer numValueOf = Integer.valueOf(R.drawable.ic_charger_default_black);
                    if (numValueOf != null) {
                        if (context != null) {
                            // Nothing is loaded when the fragment has no context, but the place
                            // can still receive the encoded image below.
                            StringBuilders.loadInto((GlideRequestBuilder) ((GlideRequestBuilder) com.bumptech.glide.a.e(context).n(bitmap).d()).k(numValueOf.intValue()), photoIv);
                        }
                    } else if (context != null) {
                        GlideRequestManager requestManager = com.bumptech.glide.a.e(context);
                        requestManager.l(new GlideRequestManager.b(photoIv));
                    }
                    // The place is updated only when encoding returns a string, so a failed encode
                    // leaves its image content as it was.
                    String encoded = ImageUtils.encodeBitmap(bitmap);
                    if (encoded != null) {
                        Place place = addPlaceInfraFragment.place;
                        // The place must be set before an image arrives; if it is not, this path
                        // ends by throwing.
                        if (place == null) {
                            Intrinsics.o("place");
                            throw null;
                        }
                        place.setImageContent(encoded);
                    }
                }
                break;
            case 1:
                int i3 = AddPlaceInfraFragment.DEFAULT_INDEX;
                AddPlaceInfraFragment addPlaceInfraFragment2 = this.fragment;
                Intrinsics.h(addPlaceInfraFragment2, "this$0");
                // Kind 1 and the default kind do the same thing and both ask the fragment to open
                // the camera.
                addPlaceInfraFragment2.openCamera();
                break;
            default:
                int i4 = AddPlaceInfraFragment.DEFAULT_INDEX;
                AddPlaceInfraFragment addPlaceInfraFragment3 = this.fragment;
                Intrinsics.h(addPlaceInfraFragment3, "this$0");
                addPlaceInfraFragment3.openCamera();
                break;
        }
    }
}
