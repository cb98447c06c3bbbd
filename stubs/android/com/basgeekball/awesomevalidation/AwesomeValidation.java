package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the AwesomeValidation library, which the registry does not serve: rules on
 * EditTexts of an activity, checked together by validate(), which marks each failing field with
 * its error text.
 */
public class AwesomeValidation {

    private final List<Rule> rules = new ArrayList<>();

    private static class Rule {
        final Activity activity;
        final int viewId;
        final Pattern pattern;
        final int equalToViewId;
        final int errMsgId;

        Rule(Activity activity, int viewId, Pattern pattern, int equalToViewId, int errMsgId) {
            this.activity = activity;
            this.viewId = viewId;
            this.pattern = pattern;
            this.equalToViewId = equalToViewId;
            this.errMsgId = errMsgId;
        }

        boolean passes(String text) {
            if (pattern != null) {
                return pattern.matcher(text).matches();
            }
            return text.equals(((EditText) activity.findViewById(equalToViewId)).getText().toString());
        }
    }

    /**
     * The style is ignored here, and every failing field gets its error text through setError, as
     * BASIC does; the library itself picks how it marks errors from the style it is given.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, Pattern pattern, int errMsgId) {
        rules.add(new Rule(activity, viewId, pattern, 0, errMsgId));
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        addValidation(activity, viewId, Pattern.compile(regex), errMsgId);
    }

    /** The field viewId must hold the same text as the field equalToViewId. */
    public void addValidation(Activity activity, int viewId, int equalToViewId, int errMsgId) {
        rules.add(new Rule(activity, viewId, null, equalToViewId, errMsgId));
    }

    public boolean validate() {
        boolean valid = true;
        for (Rule rule : rules) {
            EditText field = rule.activity.findViewById(rule.viewId);
            if (rule.passes(field.getText().toString())) {
                field.setError(null);
            } else {
                field.setError(rule.activity.getString(rule.errMsgId));
                valid = false;
            }
        }
        return valid;
    }
}
