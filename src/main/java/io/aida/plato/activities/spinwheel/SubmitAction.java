/*
 * Saves the lead form and moves the game on. It reads the four fields and rejects a missing first
 * name or email with a toast. It then saves the rest as a JSON lead tagged with the item id, and
 * either arms the wheel or resets the game, depending on whether the form comes before the spin.
 */
package io.aida.plato.activities.spinwheel;

import android.view.View;

import io.aida.plato.assessments.SaveItemRequest;
import io.aida.plato.utils.Action;
import io.aida.plato.utils.JsonBuilder;
import io.aida.plato.utils.StringUtils;
import io.aida.plato.utils.ToastUtils;

import org.json.JSONObject;

class SubmitAction implements Action{

    final SubmitClickListener clickListener;

    SubmitAction(SubmitClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void perform() {
        String firstName = clickListener.spinWheelFragment.firstNameEdit.getText().toString();
        String lastName = clickListener.spinWheelFragment.lastNameEdit.getText().toString();
        String email = clickListener.spinWheelFragment.emailEdit.getText().toString();
        String phone = clickListener.spinWheelFragment.phoneEdit.getText().toString();

        // Last name and phone may be empty; with first name or email empty nothing is saved, and
        // state and views stay as they were.
        if(StringUtils.isEmpty(firstName) || StringUtils.isEmpty(email)) {
            ToastUtils.show(clickListener.spinWheelFragment.getActivity(), "FirstName and Email are mandatory");
            return;
        }

        JSONObject spinWheelLead = new JsonBuilder().put("first_name", firstName).put("last_name", lastName).put("email", email)
                .put("phone", phone).put("item_id", clickListener.spinWheelFragment.itemId)
                .build();
        clickListener.spinWheelFragment.submitter.save(new SaveItemRequest(spinWheelLead));
        // The Saved toast is shown as soon as save returns; nothing from save is read here.
        ToastUtils.show(clickListener.spinWheelFragment.getActivity(), "Saved!");
        // Form-before-spin flow (requiresForm): submitting arms the wheel and shows the game
        // again. Form-after-spin flow: resets to READY.
        if(clickListener.spinWheelFragment.wheel.getConfig().requiresForm()) {
            // spinning
            clickListener.spinWheelFragment.state = SpinwheelFragment.STATE_ARMED;
            clickListener.spinWheelFragment.gameView.setVisibility(View.VISIBLE);
            clickListener.spinWheelFragment.formView.setVisibility(View.GONE);
            clickListener.spinWheelFragment.updateButtons();
        } else {
            clickListener.spinWheelFragment.resetGame();
        }
    }

}
