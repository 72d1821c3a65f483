/*
 * Locates fields by reflection. Static helpers either scan a class's declared String fields for a
 * value matching a regex or gather declared and public fields up a class chain. Instance methods
 * select fields through a FieldFilter driven by a ClassSpec, reusing one result list, one
 * ClassSpec and one filter under the class-wide lock on ClockUtils.class. Each lookup clears and
 * refills the shared list before returning its first entry.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Rect;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class ReflectiveFieldFinder {
   private List<Field> foundFields;
   private ClassSpec criteria;
   private FieldFilter filter;
   private Rect visibleRect = new Rect();

   /**
    * With a null target only static fields can be read. Field.get on an instance field then throws
    * NullPointerException, which the catch below skips.
    */
   public static String findStringField(Class type, String regex) {
      return findStringFieldIn((Object)null, type, regex);
   }

   /**
    * target must be non-null, and only fields declared by its runtime class are scanned, not
    * inherited ones.
    */
   public static String findStringField(Object target, String regex) {
      return findStringFieldIn(target, target.getClass(), regex);
   }

   private static String findStringFieldIn(Object target, Class type, String regex) {
      Field[] fields = type.getDeclaredFields();

      for(int i = 0; i < fields.length; ++i) {
         if (fields[i].getType().equals(String.class)) {
            fields[i].setAccessible(true);

            try {
               String value = (String)fields[i].get(target);
               if (value != null) {
                  Pattern pattern = Pattern.compile(regex);
                  // matches() needs the whole value to fit the regex, and the first hit in
                  // getDeclaredFields order wins; null means no String field matched.
                  if (pattern.matcher(value).matches()) {
                     return value;
                  }
               }
            } catch (Exception e) {
            }
         }
      }

      return null;
   }

   public final Field findFieldByCriteria(Class owner, ClassSpec spec) {
      synchronized(ClockUtils.class) {
         if (this.foundFields == null) {
            this.foundFields = new ArrayList<>();
         }

         // Clearing first keeps results from an earlier lookup out. collectFieldsByCriteria
         // re-enters the same monitor, which Java allows for the thread already holding it.
         this.foundFields.clear();
         this.collectFieldsByCriteria(owner, spec, this.foundFields);
         return this.foundFields.isEmpty() ? null : this.foundFields.get(0);
      }
   }

   public final <T> Field findFieldOfType(Class owner, Class<T> type, boolean includeInherited, int requiredModifiers, int skip) {
      synchronized(ClockUtils.class) {
         if (this.criteria == null) {
            this.criteria = new ClassSpec();
         }

         // type and requiredModifiers go into the reused ClassSpec before the lookup runs through
         // findFieldByCriteria.
         this.criteria.configure(type, 0, true, requiredModifiers, 0, false, 0);
         return this.findFieldByCriteria(owner, this.criteria);
      }
   }

   public final Field findFieldByTypeName(Class owner, String typePrefix) {
      // Matches on a case-insensitive prefix of the field type's full name, so prefix "java.util"
      // accepts List and HashMap fields. Its criteria stays null, so only owner's declared fields
      // are searched.
      FieldFilter prefixFilter = new FieldFilter() {
         @Override
         public final boolean matches(Field field) {
            return field.getType().getName().toLowerCase().startsWith(typePrefix.toLowerCase());
         }
      };
      synchronized(ClockUtils.class) {
         if (this.foundFields == null) {
            this.foundFields = new ArrayList<>();
         }

         this.foundFields.clear();
         this.collectMatchingFields(owner, prefixFilter, this.foundFields);
         if (!this.foundFields.isEmpty()) {
            return this.foundFields.get(0);
         }
      }

      return null;
   }

   public final boolean isViewVisible(View view) {
      view.getHitRect(this.visibleRect);
      // getHitRect fills the rect, then getGlobalVisibleRect overwrites it and returns whether any
      // part of the view is visible on screen.
      return view.getGlobalVisibleRect(this.visibleRect);
   }

   public static Field[] getAllFields(Class type, boolean includeSuperclasses, int depth, List<String> classNames) {
      // Climbs from type until ReflectionUtils.isListed accepts a class; if none does, an empty
      // array is returned.
      while(type != null && !ReflectionUtils.isListed(type, classNames)) {
         type = type.getSuperclass();
      }

      Field[] fields = new Field[0];
      int level = 0;
      if (type != null) {
         fields = ReflectionUtils.concat(type.getDeclaredFields(), type.getFields());
         if (includeSuperclasses) {
            // depth caps how many ancestors are added: depth 1 adds one superclass, and a negative
            // depth never equals level, so every ancestor is added. Public inherited fields can
            // appear more than once because getFields includes them.
            for(Class superclass = type.getSuperclass(); superclass != null && level != depth; ++level) {
               fields = ReflectionUtils.concat(ReflectionUtils.concat(fields, superclass.getDeclaredFields()), superclass.getFields());
               superclass = superclass.getSuperclass();
            }
         }
      }

      return fields;
   }

   private void collectFieldsByCriteria(Class owner, ClassSpec spec, List<Field> result) {
      synchronized(ClockUtils.class) {
         if (this.filter == null) {
            this.filter = new FieldFilter();
         }

         this.filter.setCriteria(spec);
         this.collectMatchingFields(owner, this.filter, result);
      }
   }

   private void collectMatchingFields(Class owner, FieldFilter fieldFilter, List<Field> result) {
      ClassSpec spec = fieldFilter.getCriteria();
      Field[] fields;
      // The superclass walk passes no class-name list, and each match is made accessible before it
      // is appended.
      if (spec != null && spec.includesSuperclasses()) {
         fields = getAllFields(owner, spec.includesSuperclasses(), spec.getDepth(), null);
      } else {
         fields = owner.getDeclaredFields();
      }

      for(Field field : fields) {
         if (fieldFilter.matches(field)) {
            field.setAccessible(true);
            result.add(field);
         }
      }

   }

   public final List<Field> listFieldsByCriteria(Class owner, ClassSpec spec) {
      ArrayList<Field> list = new ArrayList<>();
      this.collectFieldsByCriteria(owner, spec, list);
      return list;
   }

   class FieldFilter {
      private ClassSpec criteria;
      private int remaining;

      private FieldFilter() {
      }

      public final ClassSpec getCriteria() {
         return this.criteria;
      }

      /**
       * spec must be non-null. The skip counter restarts from the skip count on each call, so a
       * reused filter does not carry over earlier skips.
       */
      public final void setCriteria(ClassSpec spec) {
         this.criteria = spec;
         this.remaining = this.criteria.getSkipCount();
      }

      /**
       * Checks run in order: all required modifier bits, no excluded bit, type not excluded, then
       * exact or assignable type. With a skip count of 2, the first two passing fields are
       * rejected and every later passing field is accepted.
       */
      public boolean matches(Field field) {
         if (this.criteria != null) {
            if ((field.getModifiers() & this.criteria.getRequiredModifiers()) != this.criteria.getRequiredModifiers()) {
               return false;
            }

            if ((field.getModifiers() & this.criteria.getExcludedModifiers()) != 0) {
               return false;
            }

            if (this.criteria.getExcludedTypes().contains(field.getType())) {
               return false;
            }

            if (this.criteria.isExactType()) {
               if (!field.getType().equals(this.criteria.getFieldType())) {
                  return false;
               }
            } else if (!this.criteria.getFieldType().isAssignableFrom(field.getType())) {
               return false;
            }

            // skip matches until the requested index is reached
            if (this.remaining != 0) {
               --this.remaining;
               return false;
            }

            return true;
         } else {
            return false;
         }
      }
   }
}
