/*
 * Gives each downloadable asset bundle four derived values: a local folder path, a remote zip
 * archive name, a display label string resource, and category flags. There are four visual bundles
 * (male and female animations and thumbnails), eight announcer voices keyed by language, and
 * eleven instructor personas. Each getter is a switch over `this`, so the lookups share no state
 * and any call order works. A new constant needs a case in every switch: otherwise `getFolderPath`
 * and `getRemoteFileName` return null and `getNiceNameRes` returns 0.
 */
package com.zenveria.seven.service.download;

import androidx.annotation.StringRes;

import com.zenveria.seven.R;

public enum  AssetType {
   /**
    * The first four constants are the visual bundles. They are the only ones that
    * `isVoiceInstructor` reports as false.
    */
   ANIMATION_MALE,
   ANIMATION_FEMALE,
   THUMBNAILS_MALE,
   THUMBNAILS_FEMALE,
   /**
    * The eight announcer constants differ only by language code. They share one display label but
    * each has its own folder and archive.
    */
   AUDIO_ANNOUNCER_DE,
   AUDIO_ANNOUNCER_EN,
   AUDIO_ANNOUNCER_ES,
   AUDIO_ANNOUNCER_FR,
   AUDIO_ANNOUNCER_IT,
   AUDIO_ANNOUNCER_PT,
   AUDIO_ANNOUNCER_RU,
   AUDIO_ANNOUNCER_ZH_HANS,
   /**
    * The eleven persona constants each get their own label, and they are the only ones for which
    * `shouldNotifyOnDownload` is false.
    */
   AUDIO_INSTRUCTOR_DRILLSEARGANT,
   AUDIO_INSTRUCTOR_CHEERLEADER,
   AUDIO_INSTRUCTOR_HIPPIE,
   AUDIO_INSTRUCTOR_KUNGFU,
   AUDIO_INSTRUCTOR_FITNESSBUDDY,
   AUDIO_INSTRUCTOR_ACTIONHERO,
   AUDIO_INSTRUCTOR_ANGRYMUM,
   AUDIO_INSTRUCTOR_MOBSTER,
   AUDIO_INSTRUCTOR_PIRATE,
   AUDIO_INSTRUCTOR_SUPERSTAR,
   AUDIO_INSTRUCTOR_YOGI,;

   /**
    * Returns a path relative to an asset root, ending in a slash so a file name can be appended
    * directly. All audio bundles, announcers and personas alike, sit side by side under "Audio/".
    * For example, AUDIO_ANNOUNCER_ZH_HANS gives "Audio/zh-Hans/" and AUDIO_INSTRUCTOR_KUNGFU gives
    * "Audio/kungfu/".
    */
   public String getFolderPath(){
      // Stays null for any constant that no case handles, so callers get null rather than an
      // exception.
      String path = null;

      switch (this){
         case ANIMATION_MALE:
            path = "Animations/Male/";
            break;
         case ANIMATION_FEMALE:
            path = "Animations/Female/";
            break;
         case THUMBNAILS_MALE:
            path = "Thumbnails/Male/";
            break;
         case THUMBNAILS_FEMALE:
            path = "Thumbnails/Female/";
            break;
         case AUDIO_ANNOUNCER_DE:
            path = "Audio/de/";
            break;
         case AUDIO_ANNOUNCER_EN:
            path = "Audio/en/";
            break;
         case AUDIO_ANNOUNCER_ES:
            path = "Audio/es/";
            break;
         case AUDIO_ANNOUNCER_FR:
            path = "Audio/fr/";
            break;
         case AUDIO_ANNOUNCER_IT:
            path = "Audio/it/";
            break;
         case AUDIO_ANNOUNCER_PT:
            path = "Audio/pt/";
            break;
         case AUDIO_ANNOUNCER_RU:
            path = "Audio/ru/";
            break;
         case AUDIO_ANNOUNCER_ZH_HANS:
            path = "Audio/zh-Hans/";
            break;
         case AUDIO_INSTRUCTOR_DRILLSEARGANT:
            path = "Audio/drill/";
            break;
         case AUDIO_INSTRUCTOR_CHEERLEADER:
            path = "Audio/cheerleader/";
            break;
         case AUDIO_INSTRUCTOR_HIPPIE:
            path = "Audio/hippie/";
            break;
         case AUDIO_INSTRUCTOR_KUNGFU:
            path = "Audio/kungfu/";
            break;
         case AUDIO_INSTRUCTOR_FITNESSBUDDY:
            path = "Audio/fitnessbuddy/";
            break;
         case AUDIO_INSTRUCTOR_ACTIONHERO:
            path = "Audio/actionhero/";
            break;
         case AUDIO_INSTRUCTOR_ANGRYMUM:
            path = "Audio/angrymum/";
            break;
         case AUDIO_INSTRUCTOR_MOBSTER:
            path = "Audio/mobster/";
            break;
         case AUDIO_INSTRUCTOR_PIRATE:
            path = "Audio/pirate/";
            break;
         case AUDIO_INSTRUCTOR_SUPERSTAR:
            path = "Audio/superstar/";
            break;
         case AUDIO_INSTRUCTOR_YOGI:
            path = "Audio/yogi/";
            break;

      }
      return path;
   }

   /**
    * Several constants share a label. All four visual bundles map to the workouts string and all
    * eight announcers map to the voice-over string, so the label alone cannot tell a male bundle
    * from a female one, or one language from another. Each persona has its own string.
    */
   @StringRes
   public int getNiceNameRes() {
      // Left at 0 when no case matches. Android uses 0 to mean no resource, so looking it up as a
      // string would fail.
      int stringId = 0;

      switch (this) {
         case ANIMATION_MALE:
         case ANIMATION_FEMALE:
         case THUMBNAILS_MALE:
         case THUMBNAILS_FEMALE:
            stringId = R.string.workouts;
            break;
         case AUDIO_ANNOUNCER_DE:
         case AUDIO_ANNOUNCER_EN:
         case AUDIO_ANNOUNCER_ES:
         case AUDIO_ANNOUNCER_FR:
         case AUDIO_ANNOUNCER_IT:
         case AUDIO_ANNOUNCER_PT:
         case AUDIO_ANNOUNCER_RU:
         case AUDIO_ANNOUNCER_ZH_HANS:
            stringId = R.string.voice_over;
            break;
         case AUDIO_INSTRUCTOR_DRILLSEARGANT:
            stringId = R.string.drill_sergeant;
            break;
         case AUDIO_INSTRUCTOR_CHEERLEADER:
            stringId = R.string.cheerleader;
            break;
         case AUDIO_INSTRUCTOR_HIPPIE:
            stringId = R.string.hippie;
            break;
         case AUDIO_INSTRUCTOR_KUNGFU:
            stringId = R.string.kung_fu_master;
            break;
         case AUDIO_INSTRUCTOR_FITNESSBUDDY:
            stringId = R.string.fitness_buddy;
            break;
         case AUDIO_INSTRUCTOR_ACTIONHERO:
            stringId = R.string.actionhero;
            break;
         case AUDIO_INSTRUCTOR_ANGRYMUM:
            stringId = R.string.angrymum;
            break;
         case AUDIO_INSTRUCTOR_MOBSTER:
            stringId = R.string.mobster;
            break;
         case AUDIO_INSTRUCTOR_PIRATE:
            stringId = R.string.pirate;
            break;
         case AUDIO_INSTRUCTOR_SUPERSTAR:
            stringId = R.string.superstar;
            break;
         case AUDIO_INSTRUCTOR_YOGI:
            stringId = R.string.yogi;
            break;
      }
      return stringId;
   }

   /**
    * Gives the archive name, which is chosen separately from the folder path, so the two need not
    * match in spelling. For example, AUDIO_INSTRUCTOR_DRILLSEARGANT gives the archive
    * "audio-drill.zip" and the folder "Audio/drill/". Only the animation archives carry the "-v3"
    * suffix; the thumbnail archives have none.
    */
   public String getRemoteFileName(){
      // Null for any constant without a case, like the other lookups.
      String fileName = null;

      switch (this){
         case ANIMATION_MALE:
            fileName = "animations-M-v3.zip";
            break;
         case ANIMATION_FEMALE:
            fileName = "animations-F-v3.zip";
            break;
         case THUMBNAILS_MALE:
            fileName = "thumbnails-M.zip";
            break;
         case THUMBNAILS_FEMALE:
            fileName = "thumbnails-F.zip";
            break;
         case AUDIO_ANNOUNCER_DE:
            fileName = "audio-de.zip";
            break;
         case AUDIO_ANNOUNCER_EN:
            fileName = "audio-en.zip";
            break;
         case AUDIO_ANNOUNCER_ES:
            fileName = "audio-es.zip";
            break;
         case AUDIO_ANNOUNCER_FR:
            fileName = "audio-fr.zip";
            break;
         case AUDIO_ANNOUNCER_IT:
            fileName = "audio-it.zip";
            break;
         case AUDIO_ANNOUNCER_PT:
            fileName = "audio-pt.zip";
            break;
         case AUDIO_ANNOUNCER_RU:
            fileName = "audio-ru.zip";
            break;
         case AUDIO_ANNOUNCER_ZH_HANS:
            fileName = "audio-zh-Hans.zip";
            break;
         case AUDIO_INSTRUCTOR_DRILLSEARGANT:
            fileName = "audio-drill.zip";
            break;
         case AUDIO_INSTRUCTOR_CHEERLEADER:
            fileName = "audio-cheerleader.zip";
            break;
         case AUDIO_INSTRUCTOR_HIPPIE:
            fileName = "audio-hippie.zip";
            break;
         case AUDIO_INSTRUCTOR_KUNGFU:
            fileName = "audio-kungfu.zip";
            break;
         case AUDIO_INSTRUCTOR_FITNESSBUDDY:
            fileName = "audio-fitnessbuddy.zip";
            break;
         case AUDIO_INSTRUCTOR_ACTIONHERO:
            fileName = "audio-actionhero.zip";
            break;
         case AUDIO_INSTRUCTOR_ANGRYMUM:
            fileName = "audio-angrymum.zip";
            break;
         case AUDIO_INSTRUCTOR_MOBSTER:
            fileName = "audio-mobster.zip";
            break;
         case AUDIO_INSTRUCTOR_PIRATE:
            fileName = "audio-pirate.zip";
            break;
         case AUDIO_INSTRUCTOR_SUPERSTAR:
            fileName = "audio-superstar.zip";
            break;
         case AUDIO_INSTRUCTOR_YOGI:
            fileName = "audio-yogi.zip";
            break;
      }
      return fileName;
   }
   /**
    * True only for the two animation bundles. The thumbnail bundles are also split by gender but
    * fall to the default case and return false.
    */
   public boolean isModelGenderInstructor(){
      switch (this){
         case ANIMATION_MALE:
         case ANIMATION_FEMALE:

            return true;

         default:
            return false;
      }
   }

   /**
    * True for all nineteen audio constants, announcers included, and false only for the four
    * visual bundles.
    */
   public boolean isVoiceInstructor(){
      switch (this){
         case AUDIO_ANNOUNCER_DE:
         case AUDIO_ANNOUNCER_EN:
         case AUDIO_ANNOUNCER_ES:
         case AUDIO_ANNOUNCER_FR:
         case AUDIO_ANNOUNCER_IT:
         case AUDIO_ANNOUNCER_PT:
         case AUDIO_ANNOUNCER_RU:
         case AUDIO_ANNOUNCER_ZH_HANS:
         case AUDIO_INSTRUCTOR_DRILLSEARGANT:
         case AUDIO_INSTRUCTOR_CHEERLEADER:
         case AUDIO_INSTRUCTOR_HIPPIE:
         case AUDIO_INSTRUCTOR_KUNGFU:
         case AUDIO_INSTRUCTOR_FITNESSBUDDY:
         case AUDIO_INSTRUCTOR_ACTIONHERO:
         case AUDIO_INSTRUCTOR_ANGRYMUM:
         case AUDIO_INSTRUCTOR_MOBSTER:
         case AUDIO_INSTRUCTOR_PIRATE:
         case AUDIO_INSTRUCTOR_SUPERSTAR:
         case AUDIO_INSTRUCTOR_YOGI:

            return true;

         // The default case means a newly added constant counts as non-voice unless it is listed
         // above.
         default:
            return false;
      }
   }

   /**
    * Returns false for the eleven personas. The other twelve constants (animations, thumbnails and
    * the eight announcers) take the default and return true.
    */
   public boolean shouldNotifyOnDownload(){
      switch (this) {
         case AUDIO_INSTRUCTOR_DRILLSEARGANT:
         case AUDIO_INSTRUCTOR_CHEERLEADER:
         case AUDIO_INSTRUCTOR_HIPPIE:
         case AUDIO_INSTRUCTOR_KUNGFU:
         case AUDIO_INSTRUCTOR_FITNESSBUDDY:
         case AUDIO_INSTRUCTOR_ACTIONHERO:
         case AUDIO_INSTRUCTOR_ANGRYMUM:
         case AUDIO_INSTRUCTOR_MOBSTER:
         case AUDIO_INSTRUCTOR_PIRATE:
         case AUDIO_INSTRUCTOR_SUPERSTAR:
         case AUDIO_INSTRUCTOR_YOGI:

            return false;

         // Because true is the default, a newly added constant notifies unless it is added to the
         // persona list.
         default:
            return true;
      }
   }
}
