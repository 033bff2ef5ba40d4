/*
 * Maps the keyboard layout's resource id and view tags to its binding object. The static layoutIds
 * table turns R.layout.layout_keyboard into the internal key 1, which getDataBinder switches on.
 * LayoutTagLookup gives the reverse lookup from tag string to layout id. collectDependencies
 * returns the base adapters mapper.
 */
package com.evtano.innerkeyboard;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtano.learn.R;

import databinding.LayoutKeyboardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   public static final SparseIntArray layoutIds = new SparseIntArray(1);

   static {
      layoutIds.put(R.layout.layout_keyboard, 1);
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      // SparseIntArray.get gives 0 for an unregistered layout, so such ids fall through to the
      // null return.
      int id = layoutIds.get(layoutId);
      if (id > 0) {
         Object tag = view.getTag();
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else if (id == 1) {
            // The tag must match exactly; any other non-null tag throws IllegalArgumentException
            // rather than returning null.
            if ("layout/layout_keyboard_0".equals(tag)) {
               return new LayoutKeyboardBindingImpl(view, component);
            } else {
               throw new IllegalArgumentException("The tag for layout_keyboard is invalid. Received: " + tag);
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      // Only a missing tag on the first view is checked; every other case, including an empty
      // array, returns null.
      if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         throw new RuntimeException("view must have a tag");
      }
      return null;
   }

   @Override
   public final int getLayoutId(String tag) {
      if (tag == null) {
         return 0;
      } else {
         Integer tmpVal = DataBinderMapperImpl.LayoutTagLookup.layoutTagMap.get(tag);
         // An unknown tag yields 0, the same as a null tag.
         return tmpVal == null ? 0 : tmpVal.intValue();
      }
   }

   public static final class LayoutTagLookup {
      public static final HashMap<String, Integer> layoutTagMap;

      static {
         layoutTagMap = new HashMap<String, Integer>(1);
         layoutTagMap.put("layout/layout_keyboard_0", R.layout.layout_keyboard);
      }
   }
}
