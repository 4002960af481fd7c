/*
 * Holds a book number and sub-division pair, created empty or read from a SOAP response's BOOK_NO
 * and SUB_DIV properties. It can be passed through Java serialization, but its ksoap2 methods
 * expose no properties.
 */
package app.in.nic.bih.new_verification.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Book implements KvmSerializable, Serializable {

	private static final long serialVersionUID = 1L;
	public static Class<Book> BLOCK_CLASS = Book.class;
	private String Book_no;
	private String sub_div;

	public Book() {
		this.Book_no = "";
		this.sub_div = "";

	}

	/**
	 * Both BOOK_NO and SUB_DIV are read through toString, so each must be present with a value in
	 * the response.
	 */
	public Book(SoapObject obj) {
		this.Book_no = obj.getProperty("BOOK_NO").toString();
		this.sub_div = obj.getProperty("SUB_DIV").toString();

	}

	@Override
	public Object getProperty(int which) {
		return null;
	}

	@Override
	public int getPropertyCount() {
		// Reporting zero properties means ksoap2 finds no fields on this object, and the
		// index-based methods below do nothing.
		return 0;
	}

	@Override
	public void setProperty(int which, Object value) {

	}

	@Override
	public void getPropertyInfo(int which, Hashtable arg1, PropertyInfo info) {

	}

	public String getBook_no() {
		return Book_no;
	}

	public void setBook_no(String book_no) {
		this.Book_no = book_no;
	}

	public String getSub_div() {
		return sub_div;
	}

	public void setSub_div(String sub_div) {
		this.sub_div = sub_div;
	}

}
