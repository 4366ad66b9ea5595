/*
 * Builds a table from ROContentTemplateContext ordinals to case numbers 1 to 7, so a switch over
 * the enum can branch on fixed ints. Each assignment sits in its own try block that swallows
 * NoSuchFieldError. A constant missing at runtime therefore leaves its slot at 0 instead of
 * failing class initialization.
 */
package unnamed;

import com.zenveria.seven.model.data.remotemodel.enums.ROContentTemplateContext;

// Switch indexes for ROContentTemplateContext values.
public abstract class ContentTemplateContextMapping {
   /**
    * Sized by the enum's value count at load time. Constants not listed below keep 0, which
    * matches no case. Example: the slot at title's ordinal holds 3, and the slot at comment's
    * ordinal holds 7.
    */
   public static final int[] $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext = new int[ROContentTemplateContext.values().length];

   static {
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.publisher_first_name.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.publisher_last_name.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.title.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.publisher_username.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.symbolized_publisher_username.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.mentioned_username.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$perigee$seven$legacy$core$network$model$enums$ROContentTemplateContext[ROContentTemplateContext.comment.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
