/*
 * Groups many small callbacks for the Google Play services and Wearable APIs into one class, with
 * a byte mode selecting the behaviour. A fixed set of shared instances is built once during class
 * initialization. Through the ResultConverter interface, convert turns a Wearable DataApi result
 * into its payload for a few modes and passes all others through unchanged. Through the supplier
 * interfaces, zza returns a value read from a static getter on zzags or zzaic, chosen by mode.
 * Every branch of zza first reads zzfy.a. The instance holds no state besides its mode, so the
 * same constant can be used from any caller.
 */
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;
import com.google.android.gms.internal.fido.zzdy;
import com.google.android.gms.internal.fido.zzdz;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.measurement.internal.zzfy;
import com.google.android.gms.wearable.DataApi;

import java.util.List;

public final class GmsResultHelper implements ValueSupplier, PendingResultUtil.ResultConverter, zzdz, zzdy {
   /**
    * There are no constants for modes 24 and 27; the public constructor still accepts those or any
    * other byte value.
    */
   public static final GmsResultHelper MODE_0;
   public static final GmsResultHelper MODE_1;
   public static final GmsResultHelper MODE_10;
   public static final GmsResultHelper MODE_11;
   public static final GmsResultHelper MODE_12;
   public static final GmsResultHelper MODE_13;
   public static final GmsResultHelper MODE_14;
   public static final GmsResultHelper MODE_15;
   public static final GmsResultHelper MODE_16;
   public static final GmsResultHelper MODE_17;
   public static final GmsResultHelper MODE_18;
   public static final GmsResultHelper MODE_19;
   public static final GmsResultHelper MODE_2;
   public static final GmsResultHelper MODE_20;
   public static final GmsResultHelper MODE_21;
   public static final GmsResultHelper MODE_22;
   public static final GmsResultHelper MODE_23;
   public static final GmsResultHelper MODE_25;
   public static final GmsResultHelper MODE_26;
   public static final GmsResultHelper MODE_28;
   public static final GmsResultHelper MODE_29;
   public static final GmsResultHelper MODE_3;
   public static final GmsResultHelper MODE_4;
   public static final GmsResultHelper MODE_5;
   public static final GmsResultHelper MODE_6;
   public static final GmsResultHelper MODE_7;
   public static final GmsResultHelper MODE_8;
   public static final GmsResultHelper MODE_9;
   /**
    * The same mode value drives both the switch in convert and the switch in zza, so one instance
    * answers both methods, each through its own mapping.
    */
   public final byte mode;

   static {
      // The instances are created once when the class is initialized and then shared, so callers
      // should reuse these constants rather than construct equal ones.
      MODE_0 = new GmsResultHelper((byte) 0);
      MODE_1 = new GmsResultHelper((byte) 1);
      MODE_2 = new GmsResultHelper((byte) 2);
      MODE_3 = new GmsResultHelper((byte) 3);
      MODE_4 = new GmsResultHelper((byte) 4);
      MODE_5 = new GmsResultHelper((byte) 5);
      MODE_6 = new GmsResultHelper((byte) 6);
      MODE_7 = new GmsResultHelper((byte) 7);
      MODE_8 = new GmsResultHelper((byte) 8);
      MODE_9 = new GmsResultHelper((byte) 9);
      MODE_10 = new GmsResultHelper((byte) 10);
      MODE_11 = new GmsResultHelper((byte) 11);
      MODE_12 = new GmsResultHelper((byte) 12);
      MODE_13 = new GmsResultHelper((byte) 13);
      MODE_14 = new GmsResultHelper((byte) 14);
      MODE_15 = new GmsResultHelper((byte) 15);
      MODE_16 = new GmsResultHelper((byte) 16);
      MODE_17 = new GmsResultHelper((byte) 17);
      MODE_18 = new GmsResultHelper((byte) 18);
      MODE_19 = new GmsResultHelper((byte) 19);
      MODE_20 = new GmsResultHelper((byte) 20);
      MODE_21 = new GmsResultHelper((byte) 21);
      MODE_22 = new GmsResultHelper((byte) 22);
      MODE_23 = new GmsResultHelper((byte) 23);
      MODE_25 = new GmsResultHelper((byte) 25);
      MODE_26 = new GmsResultHelper((byte) 26);
      MODE_28 = new GmsResultHelper((byte) 28);
      MODE_29 = new GmsResultHelper((byte) 29);
   }

   /**
    * Any byte is accepted; a value that no case matches falls into the default branch of each
    * switch.
    */
   public GmsResultHelper(byte mode) {
      this.mode = mode;
   }

   @Override
   public Object convert(Result result) {
      Object converted;
      switch(this.mode) {
      // Modes 6 and 8 both unwrap a DataItemResult to its DataItem; a result of any other type
      // throws ClassCastException.
      case 6:
         converted = ((DataApi.DataItemResult)result).getDataItem();
         break;
      case 8:
         converted = ((DataApi.DataItemResult)result).getDataItem();
         break;
      case 10: {
         // The deleted count is boxed to an Integer so it can be returned as Object; modes 10 and
         // 12 produce the same result.
         int numDeleted = ((DataApi.DeleteDataItemsResult)result).getNumDeleted();
         converted = new Integer(numDeleted);
         break;
      }
      case 12: {
         int numDeleted = ((DataApi.DeleteDataItemsResult)result).getNumDeleted();
         converted = new Integer(numDeleted);
         break;
      }
      case 14:
         // Modes 14 and 16 both wrap the GetFdForAssetResult in a new FdAssetResponseWrapper
         // rather than extracting a field.
         converted = new FdAssetResponseWrapper((DataApi.GetFdForAssetResult)result);
         break;
      case 16:
         converted = new FdAssetResponseWrapper((DataApi.GetFdForAssetResult)result);
         break;
      // Every other mode returns the result itself unchanged; for example, MODE_0.convert(r)
      // returns r.
      default:
         converted = result;
      }

      return converted;
   }

   // Each branch reads zzfy.a first so that its class is initialized.
   @Override
   public Object zza() {
      // Branches with an (int) cast narrow the getter's value and autobox it as an Integer; for
      // example, mode 1 returns (int) zzags.zzau(). The other branches return the getter's value
      // as is.
      switch(this.mode) {
      case 0: {
         List ignored = zzfy.a;
         return zzags.zzav();
      }
      case 1: {
         List ignored = zzfy.a;
         return (int)zzags.zzau();
      }
      case 2: {
         List ignored = zzfy.a;
         return zzags.zzar();
      }
      case 3: {
         List ignored = zzfy.a;
         return zzags.zzo();
      }
      case 4: {
         List ignored = zzfy.a;
         return (int)zzags.zzq();
      }
      case 5: {
         List ignored = zzfy.a;
         return (int)zzags.zzv();
      }
      case 7: {
         List ignored = zzfy.a;
         return zzags.zzI();
      }
      case 9: {
         List ignored = zzfy.a;
         return zzags.zzJ();
      }
      case 11: {
         List ignored = zzfy.a;
         return zzaic.zza();
      }
      case 13: {
         List ignored = zzfy.a;
         return zzaic.zzf();
      }
      case 15: {
         List ignored = zzfy.a;
         return zzags.zzg();
      }
      case 17: {
         List ignored = zzfy.a;
         return zzaic.zze();
      }
      case 18: {
         List ignored = zzfy.a;
         return zzaic.zzb();
      }
      case 19: {
         List ignored = zzfy.a;
         return (int)zzaic.zzd();
      }
      case 20: {
         List ignored = zzfy.a;
         return zzaic.zzc();
      }
      case 22: {
         List ignored = zzfy.a;
         return (int)zzags.zzu();
      }
      case 25: {
         List ignored = zzfy.a;
         return (int)zzags.zzw();
      }
      case 28: {
         List ignored = zzfy.a;
         return (int)zzags.zzs();
      }
      // Every mode without its own case lands here and returns (int) zzags.zzd(). This includes 6,
      // 8, 10, 12, 14, 16, 21, 23, 26 and 29.
      default: {
         List ignored = zzfy.a;
         return (int)zzags.zzd();
      }
      }
   }
}
