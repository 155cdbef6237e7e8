/*
 * Holds one mutable FormRequest reference in a nested holder object.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

import app.dto.FormRequest;

public final class CareerFormHolder {

  public static final class ValueHolder {
    public FormRequest value;
  }

}
