/*
 * An outer class whose only member is a one-method callback interface taking a string.
 */
package com.zallalio.lookandcook.detailrecipe;

public class Sharedialog {

	public interface onSubmitListener {

		void setOnSubmitListener(String arg);

	}

}
