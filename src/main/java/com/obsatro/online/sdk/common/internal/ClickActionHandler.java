/*
 * Maps small integer action codes to click behaviour: each shared instance below is built with one
 * code, and onClick switches on that code to either move the tapped view's NavController along a
 * fixed action id or do nothing. The handler holds no state besides the code, so one instance can
 * serve many views at once. Navigation only works when the clicked view sits inside a hierarchy
 * hosted by a NavHost; otherwise findNavController throws IllegalStateException.
 */
package com.obsatro.online.sdk.common.internal;

import android.view.View;

import androidx.navigation.Navigation;


import com.tallerio.map.MapFragment;
import com.tallerio.myaccount.AccountDetailsFragment;
import com.tallerio.myaccount.EditAccountFragment;
import com.tallerio.myaccount.login_create_account.FragmentLogin;
import com.tallerio.myaccount.login_create_account.StartFragment;
import com.tallerio.support.SupportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is set once in the constructor and never changes, so each
     * instance's behaviour is fixed.
     */
    public final int actionId;

    /**
     * Shared listeners, one per code, so callers reuse an instance instead of allocating one per
     * view; the declaration order is unrelated to the codes. No constant here carries 17 or 24, so
     * those branches run only for instances made through the constructor.
     */
    public static final ClickActionHandler ACTION_15 = new ClickActionHandler(15);
    public static final ClickActionHandler ACTION_18 = new ClickActionHandler(18);
    public static final ClickActionHandler ACTION_20 = new ClickActionHandler(20);
    public static final ClickActionHandler ACTION_13 = new ClickActionHandler(13);
    public static final ClickActionHandler ACTION_3 = new ClickActionHandler(3);
    public static final ClickActionHandler ACTION_8 = new ClickActionHandler(8);
    public static final ClickActionHandler ACTION_4 = new ClickActionHandler(4);
    public static final ClickActionHandler ACTION_16 = new ClickActionHandler(16);
    public static final ClickActionHandler ACTION_0 = new ClickActionHandler(0);
    public static final ClickActionHandler ACTION_9 = new ClickActionHandler(9);
    public static final ClickActionHandler ACTION_10 = new ClickActionHandler(10);
    public static final ClickActionHandler ACTION_11 = new ClickActionHandler(11);
    public static final ClickActionHandler ACTION_19 = new ClickActionHandler(19);
    public static final ClickActionHandler ACTION_14 = new ClickActionHandler(14);
    public static final ClickActionHandler ACTION_1 = new ClickActionHandler(1);
    public static final ClickActionHandler ACTION_22 = new ClickActionHandler(22);
    public static final ClickActionHandler ACTION_23 = new ClickActionHandler(23);
    public static final ClickActionHandler ACTION_5 = new ClickActionHandler(5);
    public static final ClickActionHandler ACTION_6 = new ClickActionHandler(6);
    public static final ClickActionHandler ACTION_12 = new ClickActionHandler(12);
    public static final ClickActionHandler ACTION_21 = new ClickActionHandler(21);
    public static final ClickActionHandler ACTION_2 = new ClickActionHandler(2);
    public static final ClickActionHandler ACTION_25 = new ClickActionHandler(25);
    public static final ClickActionHandler ACTION_26 = new ClickActionHandler(26);
    public static final ClickActionHandler ACTION_27 = new ClickActionHandler(27);
    public static final ClickActionHandler ACTION_7 = new ClickActionHandler(7);

    @Override
    public final void onClick(View view) {
        // The cases that only return are screens' clicks that do nothing but take the tap.
        switch (this.actionId) {
            case 0:
                {
                    return;
                }
            // Codes 1 and 2 leave through break rather than return; with nothing after the switch
            // the effect is the same, and the click is consumed with no action.
            case 1:
                break;
            case 2:
                {
                    break;
                }
            case 3:
                {
                    return;
                }
            // The empty block has no break, so code 6 falls through into the return shared by 4
            // and 5.
            case 6:
                {
                }
            case 4:
            case 5:
                return;
            case 7:
                {
                    return;
                }
            case 8:
                {
                    return;
                }
            case 9:
                {
                    return;
                }
            case 10:
                {
                    return;
                }
            case 11:
                {
                    // Rejects a null view before the lookup, since findNavController needs a real
                    // view to walk up to its controller.
                    Intrinsics.checkNotNullParameter(view, "it");
                    // Code 11 follows the editAccountFragment-to-changePhoneNumberFragment action
                    // with no argument bundle; if the current destination has no such action,
                    // navigate throws IllegalArgumentException.
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changePhoneNumberFragment, null);
                    return;
                }
            case 12:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changeEmailFragment, null);
                    return;
                }
            // Codes 12 and 13 navigate along the same action, so either code gives the same
            // result.
            case 13:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changeEmailFragment, null);
                    return;
                }
            case 14:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_editAccountFragment_to_changePasswordFragment, null);
                    return;
                }
            case 15:
                {
                    return;
                }
            case 16:
                {
                    return;
                }
            // Codes 17 and 19 likewise share the start-to-login action, while 18 goes to account
            // creation from the same start destination.
            case 17:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_fragmentLogin, null);
                    return;
                }
            case 18:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_createAccountFragment, null);
                    return;
                }
            case 19:
                {
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_startFragment_to_fragmentLogin, null);
                    return;
                }
            // Code 21 has an empty block without break and reaches the return shared with 20.
            case 21:
                {
                }
            case 20:
                return;
            case 22:
                {
                    return;
                }
            case 23:
                {
                    // The only branch using the support destination's action; it uses the tapped
                    // view's controller, so the view must be inside the navigation host that owns
                    // that action.
                    Intrinsics.checkNotNullParameter(view, "it");
                    Navigation.findNavController(view).navigate(com.tallerio.gocharge.R.id.action_supportFragment2_to_sendEmailFragment, null);
                    return;
                }
            case 24:
                {
                    return;
                }
            case 25:
                {
                    return;
                }
            case 26:
                {
                    return;
                }
            // Catches every code without a case of its own, such as 28 or -1, and ignores the
            // click.
            default:
                {
                    return;
                }
        }
    }

    /**
     * Any int is accepted without a range check; unknown codes simply fall to default.
     */
    public ClickActionHandler(int actionId) {
        this.actionId = actionId;
    }
}
