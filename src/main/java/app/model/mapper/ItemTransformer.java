/*
 * Wraps each ApiButtonModel in a ButtonItemModel, keeping input order; a null list gives an empty
 * list rather than null.
 */
package app.model.mapper;

import app.assistant.landing.ButtonItemModel;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.ArrayList;
import java.util.List;

/** The stored commands as rows of the command list. */
public class ItemTransformer {
    public List<ButtonItemModel> map(List<ApiButtonModel> buttons) {
        List<ButtonItemModel> rows = new ArrayList<>();
        if (buttons != null) for (ApiButtonModel b : buttons) rows.add(new ButtonItemModel(b));
        return rows;
    }
}
