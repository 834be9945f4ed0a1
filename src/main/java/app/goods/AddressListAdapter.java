/*
 * Supplies the rows of an address list. Each address is a map of strings, and each row shows its
 * receiver, phone and address. When a selected id is given, the adapter switches to a pick mode:
 * the edit button is hidden, a checkbox is shown, and the row whose "id" matches is checked. That
 * row's fields are copied into the shared GlobalState.selectedPair. When the list is null or
 * empty, getCount writes placeholder text into that same shared pair instead, so the pair always
 * holds the same four keys: "address", "aid", "phone" and "receiver".
 */
package app.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.common.util.StringUtil;
import com.mx.store8172.R;
import common.GlobalState;

import java.util.ArrayList;

/**
 * Reads each row's "id", "receiver", "phone" and "address" keys. In pick mode it reports the
 * chosen row through GlobalState rather than through a return value.
 */
public class AddressListAdapter extends BaseAdapter{
	Context context;
	ArrayList<LinkedTreeMap<String, String>> items;
	private LayoutInflater inflater=null;
	private String selectedId=null;//选中地址的id
	/**
	 * Browse mode: selectedId stays null, so getView shows the edit button on every row and never
	 * shows checkboxes.
	 */
	public AddressListAdapter(Context c,ArrayList<LinkedTreeMap<String, String>> list)
	{
		context=c;
		items=list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
	}
	
	/**
	 * Pick mode: any non-null selectedId shows checkboxes on all rows, even when no row's "id"
	 * matches it. In that case nothing is checked and selectedPair is left as it was.
	 */
	public AddressListAdapter(Context c,ArrayList<LinkedTreeMap<String, String>> list,String selectedId)
	{
		context=c;
		items=list;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		this.selectedId=selectedId;
	}
	
	/**
	 * The placeholder pair is rebuilt on every call while the list is empty or null, not just
	 * once. Its "aid" is an empty string, while a real pick stores the row's id there.
	 */
	@Override
	public int getCount() {
		//如果集合为null或为空,设置默认地址为提示文字
		if(items!=null){
			if(items.size()==0){
				GlobalState.selectedPair=new LinkedTreeMap<String, String>();
				GlobalState.selectedPair.put("address", context.getResources().getString(R.string.the_shipping_address));
				GlobalState.selectedPair.put("aid", "");
				GlobalState.selectedPair.put("phone", context.getResources().getString(R.string.contact_phone_number));
				GlobalState.selectedPair.put("receiver", context.getResources().getString(R.string.receiving_contacts));
			}
			return items.size();
		}else{
			GlobalState.selectedPair=new LinkedTreeMap<String, String>();
			GlobalState.selectedPair.put("address", context.getResources().getString(R.string.the_shipping_address));
			GlobalState.selectedPair.put("aid", "");
			GlobalState.selectedPair.put("phone", context.getResources().getString(R.string.contact_phone_number));
			GlobalState.selectedPair.put("receiver", context.getResources().getString(R.string.receiving_contacts));
			return 0;
		}
		
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: the views are looked up once per inflated row and reused through the tag
		// when the list recycles convertView.
		AddressHolder addressHolder=null;
		final RelativeLayout editButton;
		if(convertView == null){
			addressHolder=new AddressHolder();
			convertView = inflater.inflate(R.layout.adress_listview_item, null);
			addressHolder.name=(TextView) convertView.findViewById(R.id.name);
			addressHolder.phone=(TextView) convertView.findViewById(R.id.phone);
			addressHolder.address=(TextView) convertView.findViewById(R.id.address);
			addressHolder.editButton=(RelativeLayout) convertView.findViewById(R.id.edit_btn);
			addressHolder.checkBox=(CheckBox) convertView.findViewById(R.id.check_box);
			convertView.setTag(addressHolder);
		}else{
			addressHolder=(AddressHolder) convertView.getTag();
		}
		// Resets the recycled view to the browse state on every bind. The old listener is removed
		// before setChecked(false), so clearing a check left from another row does not fire that
		// row's listener.
		addressHolder.checkBox.setVisibility(View.GONE);
		addressHolder.checkBox.setOnCheckedChangeListener(null);
		addressHolder.checkBox.setChecked(false);
		addressHolder.editButton.setVisibility(View.VISIBLE);
		//选择地址的时候，显示选框
		if(selectedId!=null){
			addressHolder.checkBox.setVisibility(View.VISIBLE);
			addressHolder.editButton.setVisibility(View.GONE);
			if(items!=null){
				//如果选中的地址和当前item相等的时候，选中
				if(selectedId.equals(items.get(position).get("id"))){
					addressHolder.checkBox.setChecked(true);
				}
			}
		}
		// Only true when pick mode checked this row just above. The check can't be undone by
		// tapping it. The row's "id" is stored under the key "aid", so selectedPair reflects the
		// chosen address only after that row has been drawn.
		if(addressHolder.checkBox.isChecked()){
			if(items!=null){
				//将其可点选设置为不可选
				addressHolder.checkBox.setClickable(false);
				//获取已选择的item
				GlobalState.selectedPair=new LinkedTreeMap<String, String>();
				GlobalState.selectedPair.put("address", items.get(position).get("address"));
				GlobalState.selectedPair.put("aid", items.get(position).get("id"));
				GlobalState.selectedPair.put("phone", items.get(position).get("phone"));
				GlobalState.selectedPair.put("receiver", items.get(position).get("receiver"));
			}
		}else{
			addressHolder.checkBox.setClickable(true);
		}
		// Attached after the checked state is settled, so the setChecked calls above never reach
		// it. It is built with this row's position.
		addressHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position));
		if(items!=null){
			// Receiver and phone go through StringUtil.formatText; the address text is set as
			// stored.
			addressHolder.name.setText(StringUtil.formatText(items.get(position).get("receiver")));
			addressHolder.phone.setText(StringUtil.formatText(items.get(position).get("phone")));
			addressHolder.address.setText(items.get(position).get("address"));
		}
		editButton=addressHolder.editButton;
		// A new listener is built on each bind, so it always carries the position of the row now
		// shown in the recycled view.
		editButton.setOnClickListener(new AddressClickListener(this, editButton, position));
		return convertView;
	}

	public static class AddressHolder
	{
		public TextView address;
		public TextView name;
		public TextView phone;
		public RelativeLayout editButton;
		public CheckBox checkBox;
	}
}
