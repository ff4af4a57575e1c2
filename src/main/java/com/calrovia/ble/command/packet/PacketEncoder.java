/*
 * Encodes commands for a BLE device as lists of hex-string frames and decodes its protobuf
 * replies. Each builder fills a request message, and the message gets a protobuf header or a
 * raw-data header. Its bytes are then hex-encoded and prefixed with "fe01", a 16-bit length, a
 * command id and a device id. splitIntoFrames then cuts the result into 40-character (20-byte)
 * pieces. The pieces come back in the order they must be sent. Other helpers map profile codes to
 * PacketProfile values and hex-pad text fields.
 */
package com.calrovia.ble.command.packet;

import com.calrovia.ble.command.DeviceCommandBuilder;
import com.calrovia.ble.bean.PedometerAlarmClock;
import com.calrovia.ble.bean.constant.PacketProfile;
import com.calrovia.ble.util.QueueFactory;
import com.calrovia.ble.util.TextEncoder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PacketEncoder {
    /** flag 保存*/
    public static final byte PUSH_COMMAND_DELETE_FLAG_SAVE = 0x00;
    
    /** flag 删除*/
    public static final byte PUSH_COMMAND_DELETE_FLAG_DELETE = 0x01;
    
    /** flag 重新发送*/
    public static final byte PUSH_COMMAND_DELETE_FLAG_RESEND = 0x02;
    
    /**
     * Target-state selectors numbered 0x01 to 0x04, grouped after the save/delete/resend flags.
     */
    public static final byte PUSH_COMMAND_TARGET_STATE_STEP = 0x01;
    
    public static final byte PUSH_COMMAND_TARGET_STATE_CALORIES = 0x02;
    
    public static final byte PUSH_COMMAND_TARGET_STATE_DISTANCE = 0x03;
    
    public static final byte PUSH_COMMAND_TARGET_STATE_EXERCISE_AMOUNT = 0x04;
    
    private static final String TAG = PacketEncoder.class.getSimpleName();
    
    /**
     * Every protobuf request built here takes this header as its first field, always with version
     * set to 1.
     */
    public static BaseRequest newDefaultRequest() {
        BaseRequestBuilder dpBuilder = BaseRequest.newBuilder();
        dpBuilder.setVersion(1);
        return dpBuilder.j();
    }
    
    /**
     * Builds a record as one hex string: strtp, the queue record header, then "FE" and distance,
     * "FE" and calories, "01" and seconds, then steps. For example, distance 1.5 becomes 150,
     * which is "96", padded to "000096". Time and steps are padded only when strtp is "50".
     * Otherwise they go in at their natural hex width, so the field widths vary with the values.
     */
    public static String buildRecordString(String strtp,float distance, float calories, int senconds, int steps){  
        String packetString=strtp + QueueFactory.getRecordHeader();
        // The fractional part beyond two decimals is truncated, not rounded. padLeft never cuts,
        // so values above 0xFFFFFF produce more than six digits.
        String distance_hex=Integer.toHexString((int)(distance*100));
        distance_hex=PacketEncoder.padLeft(distance_hex, 6);
        String postfix="FE";
        packetString+= postfix ;
        packetString+=distance_hex;
        
        packetString+=postfix ;
        String calories_hex=Integer.toHexString((int)calories);
        calories_hex=PacketEncoder.padLeft(calories_hex, 6);
        packetString+=calories_hex;
        
        packetString+="01";
        String totalTime_hex=Integer.toHexString(senconds);
        if(strtp.equals("50")){
            totalTime_hex=PacketEncoder.padLeft(totalTime_hex, 8);
        }
       
        packetString+=totalTime_hex;
        String step_hex=Integer.toHexString(steps);
        if(strtp.equals("50")){
            step_hex=PacketEncoder.padLeft(step_hex, 6);
        }
        
        packetString+=step_hex;
        return packetString;
     }
    
    /**
     * Returns the UTF-8 text of the reply's content field, or an empty string if the bytes are not
     * a valid DataResponse.
     */
    public static String parseBytesToString(byte[] datas){
    	DataResponse protoData = null; 
    	String datastring="";
    	try {
			protoData = DataResponse.parseFrom(datas);
			datastring=protoData.getContent().toStringUtf8();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
    	
    	return datastring;
    }
    
    /**
     * The buffer is sized for nine bytes per alarm plus a four-byte prefix. The prefix is 0x91,
     * 0x01, 0x01 and the full list size. Only the first five alarms are written, so with more
     * alarms the tail of the array stays zero. A null or empty list returns null.
     */
    private static StringBuffer encodeAlarmClocks(String idString, List alarmClocks) {
        if (alarmClocks != null && alarmClocks.size() > 0) {
            StringBuffer content = new StringBuffer();
            byte[] bytes=new byte[9*alarmClocks.size()+4];
           
            bytes[0]=(byte) 0x91;
            bytes[1]=(byte) (0x00+1);
            bytes[2]=(byte) (0x00+1);
            bytes[3]=  (byte) alarmClocks.size();
            
            int initialPosition=4;
            int positionByteCount=alarmClocks.size()<5?alarmClocks.size():5;
            // Each loop writes nine consecutive bytes: index, enabled flag, hour, minute, weekday
            // mask, vibration mode, duration, and the two intensities. Because both i and
            // initialPosition advance, entry 0 fills indexes 4 to 12 and entry 1 fills 13 to 21. A
            // null alarm writes only its index byte.
            for(int i=0;i<positionByteCount;i++){
                bytes[initialPosition+i]=(byte) (0x00+i);
                initialPosition++;
                PedometerAlarmClock alarmClockObject=(PedometerAlarmClock) alarmClocks.get(i);
                if(alarmClockObject!=null){
                    bytes[initialPosition+i]=(byte) (0x00);//状态
                    if(alarmClockObject.isEnableSwitch()){
                        bytes[initialPosition+i]=(byte) (0x00+1);//状态
                    }
                    initialPosition++;
                    
                    bytes[initialPosition+i]=(byte) DeviceCommandBuilder.parseHourOf(alarmClockObject.getTime());
                    initialPosition++;
                    bytes[initialPosition+i]=(byte) DeviceCommandBuilder.parseMinuteOf(alarmClockObject.getTime());;
                    initialPosition++;
                    bytes[initialPosition+i]=DeviceCommandBuilder.weekDayMask(alarmClockObject.getRepeatDay());
                    initialPosition++;
                    bytes[initialPosition+i]=(byte) (alarmClockObject.getVibrationMode().getValue());
                    initialPosition++;
                    // Vibration duration is clamped to at most 60 before narrowing to a byte.
                    bytes[initialPosition+i]=(byte) (alarmClockObject.getVibrationDuration()>60?60:alarmClockObject.getVibrationDuration());
                    initialPosition++;
                    bytes[initialPosition+i]=(byte) (alarmClockObject.getVibrationIntensity1());
                    initialPosition++;
                    bytes[initialPosition+i]=(byte) (alarmClockObject.getVibrationIntensity2());
                    
                }
            }
            return content.append(TextEncoder.bytesToText(bytes));
        }
        return null;
    }

    /**
     * Sends the UTF-8 text "update mode" in a TextRequest under command 20001, which is 0x4e21 in
     * the frame header.
     */
    public static List buildUpdateModeFrames(String idString) {
        ByteString registeString = ByteString.copyFromUtf8("update mode");
        BaseRequest basePacket = newDefaultRequest();

        TextRequestBuilder packetbuilder = TextRequest.newBuilder();
        packetbuilder.setHeader(basePacket);
        packetbuilder.setContent(registeString);

        byte[] bytes1 = packetbuilder.j().e();
        int command = 20001;

        return wrapFrames(idString, bytes1, command);
    }
    
    /**
     * Cuts the string into 40-character slices, taking spaces out only after slicing, so a slice
     * with spaces yields a shorter frame. For example, 90 characters give two full frames plus a
     * 10-character tail. The tail is right-padded to 40 only when command is 30001. An empty
     * string returns an empty list.
     */
    public static List splitIntoFrames(String content,int command){
        List datapackets = new ArrayList();
        
        int sectionCount=content.length()/40;
        int totalLength=content.length();
        for(int i=0;i<sectionCount;i++){
            int beginIndex=i*40;
            int endIndex=beginIndex+40;
            String sectionContent=content.substring(beginIndex, endIndex);
            sectionContent=sectionContent.replace(" ", "");
            datapackets.add(sectionContent);
        }
        if(totalLength%40>0){
            String sectionContent=content.substring(sectionCount*40,content.length());
            if(command==30001){
            	sectionContent = TextEncoder.padRight(sectionContent,40);
            }
            sectionContent=sectionContent.replace(" ", "");
            datapackets.add(sectionContent);
        }
        return datapackets;
    }
    
    
    /**
     * The content is the ASCII text of the identifier followed by "01" for on or "00" for off, not
     * raw bytes. It is sent under command 20002.
     */
    public static List buildToggleFrames(String idString, boolean isOpen,String commandIdentifer){
        SwitchRequestBuilder basePacket = SwitchRequest.newBuilder();
        basePacket.setHeader(PacketEncoder.newDefaultRequest());
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(commandIdentifer);
            if(isOpen){
                stringBuffer.append("01");
            }else{
                stringBuffer.append("00");
            }
            basePacket.setContent(ByteString.copyFrom(stringBuffer.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bytes1 = basePacket.j().e();
        int command = 20002;
        return wrapFrames(idString, bytes1, command);
    }
    
    /**
     * Like buildToggleFrames, but the device text and a fixed "01" go between the identifier and
     * the on/off flag.
     */
    public static List buildToggleFramesWithTag(String idString, boolean isOpen,String commandIdentifer,String device){
    	SwitchRequestBuilder basePacket = SwitchRequest.newBuilder();
    	basePacket.setHeader(PacketEncoder.newDefaultRequest());
    	try {
    		StringBuffer stringBuffer=new StringBuffer();
    		stringBuffer.append(commandIdentifer);
    		stringBuffer.append(device);
    		stringBuffer.append("01");
    		if(isOpen){
    			stringBuffer.append("01");
    		}else{
    			stringBuffer.append("00");
    		}
    		basePacket.setContent(ByteString.copyFrom(stringBuffer.toString(),"UTF-8"));
    	} catch (UnsupportedEncodingException e) {
    		e.printStackTrace();
    	}
    	byte[] bytes1 = basePacket.j().e();
    	int command = 20002;
    	return wrapFrames(idString, bytes1, command);
    }

    
    /**
     * The length field is 8 plus the payload byte count, as four hex digits. For example, a
     * 10-byte payload gives 18, which is "0012". The command is written as bare hex, so 20002
     * becomes "4e22". idString is inserted as given, with no padding or check.
     */
    public static List wrapFrames(String idString, byte[] contentBytes,int command){
        String contentstring = TextEncoder.toHexString(contentBytes);
        String idstring=Integer.toHexString(command);
        contentstring="fe01"+PacketEncoder.padLeft(Integer.toHexString(8+contentstring.length()/2),4)+idstring+idString+contentstring;
        List datas=PacketEncoder.splitIntoFrames(contentstring,command);
        return datas;
    }
    
    /**
     * Alarm data is encoded only when isCloseAll is true and the list is non-empty. Every other
     * case sends the fixed empty raw request instead.
     */
    public static List encodeAlarmClockList(boolean isCloseAll,List alarmClocks){
        List datas=null;
        String idString = "91";
        if(isCloseAll && alarmClocks != null && !alarmClocks.isEmpty()){
            // The alarm bytes are turned into text by TextEncoder, then copied into the protobuf
            // content as UTF-8.
            StringBuffer stringBuffer=encodeAlarmClocks(idString,alarmClocks);
            
            RawDataRequestBuilder basePacket = RawDataRequest.newBuilder();
            basePacket.setHeader(RawDataHeader.getDefaultInstance());
            try {
                basePacket.setContent(ByteString.copyFrom(stringBuffer.toString(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            byte[] bytes1 = basePacket.j().e();
            
            String contentstring = TextEncoder.toHexString(bytes1);
            // "7531" is 30001 in hex, followed by a fixed "0000" in place of a device id.
            // Splitting with 5555555 instead of 30001 means the last frame is not right-padded.
            contentstring="fe01"+PacketEncoder.padLeft(Integer.toHexString(8+contentstring.length()/2),4)+"7531"+"0000"+contentstring;
            datas=PacketEncoder.splitIntoFrames(contentstring,5555555);
        }else{
            datas=buildEmptyRequestFrames();
        }
        return datas;
    }
    
    
    /**
     * Both the listed cases and the default branch end in returning true, so the result is true
     * for every non-null profile. A null argument throws from the switch.
     */
    public static boolean isKnownProfile(PacketProfile profile){
    	// every profile is accepted
    	switch (profile){
    	case DAILY_MEASUREMENT_DATA:
    	case PER_HOUR_MEASUREMENT_DATA:
    	case SLEEP_DATA:
    	case WEIGHT_DATA_CC:
    	case WEIGHT_DATA_C3:
    	case PEDOMETER_DATA_8C:
    	case PEDOMETER_DATA_C7:
    	case PEDOMETER_DATA_80:
    	case PEDOMETER_DATA_82:
    	case PEDOMETER_DATA_8B:
    	case PEDOMETER_DATA_83:
    	case PEDOMETER_DATA_CA:
    	case PEDOMETER_DATA_C9:
    	case PEDOMETER_DATA_CE:
    	case GLUCOSE_METER_98:
    	case GLUCOSE_METER_99:
    	case PEDOMETER_DEVIE_INFO:
    	case PEDOMETER_PAIRING_RANDOM:
    	case PEDOMETER_PAIRING_CONFIRM:
    	case DEVICE_REGISTE_DEVIEC_ID:
    	case DEVICE_REGISTE_RESULT:
    	case DEVICE_A6_AUTH:
    	case DEVICE_A6_BIND_NOTICE:
    	case DEVICE_A6_UNBIND_NOTICE:
    	case DEVICE_A6_BIND_RESULT:
    	case DEVICE_A6_UNBIND_RESULT:
    	case DEVICE_A6_RECEIVER_AUTH:
    	case DEVICE_A6_RECEIVER_INIT:
    	case DEVICE_A6_RESPONSE_INIT:
    	case DEVICE_A6_SETTING_CALLBACK:
    	case DEVICE_A6_MEASURE_SETTING:
    	case DEVICE_A6_WEIGHT_DATA:
    	case DEVICE_LOG_INFO:
    	case NEW_MEASURE_DATA:
    	case HEART_BEAT_DATA:
    	case RUNNING_STATUS_DATA:  
    	case RUNNING_HEART_RATE_DATA:
    	case RUNNING_CALORIE_DATA:
    	case HEART_RATE_DATA:
    	case HEART_RATE_STATISTICS:
    	case BLOOD_OXYGEN_DATA:
    	case SPORTS_CALORIE_DATA:
    	case A3_PRODUCT_USER_INFO:
    	case REAL_TIME_MEASURE_DATA:
    	case QUERY_DEVICE_CONFIG_INFO:	
		case SPORTS_STATUS_DATA:                  /* Sports status data*/							
		case SPORTS_PACE_DATA:     	              /* 配速设置                   */				
		case SPORTS_HEART_RATE_DATA:              /* 运动中心率数据	      */		
		case SWIMMING_LAPS:                       /* 游泳趟数 */
			return true;  
    	default:
    		break;
    	}
    	return true;
    }

    
    /**
     * The three-byte payload is 0x91, 0x01 and a zero left by array initialisation. It is framed
     * the same way as the alarm list, with header "7531" plus "0000".
     */
    public static List buildEmptyRequestFrames(){
        byte[] contents=new byte[3];
        contents[0]=(byte) 0x91;
        contents[1]=(byte)(0x00+1) ;
        String contentString=TextEncoder.bytesToText(contents);
        StringBuffer contentStringBuffer=new StringBuffer();
        contentStringBuffer.append(contentString);
        
        RawDataRequestBuilder basePacket = RawDataRequest.newBuilder();
        basePacket.setHeader(RawDataHeader.getDefaultInstance());
        try {
            basePacket.setContent(ByteString.copyFrom(contentStringBuffer.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bytes1 = basePacket.j().e();
        
        String contentstring = TextEncoder.toHexString(bytes1);
        contentstring="fe01"+PacketEncoder.padLeft(Integer.toHexString(8+contentstring.length()/2),4)+"7531"+"0000"+contentstring;
        List datas=PacketEncoder.splitIntoFrames(contentstring,5555555);
        return datas;
    }
    
    /**
     * The payload is a TextRequest whose content is the single character "0", sent under command
     * 20001.
     */
    public static List buildRequestFrames(String idString){
        return wrapFrames(idString, buildEmptyRequestBytes(idString), 20001);
    }
    
    /**
     * Same content layout and command 20002 as buildToggleFrames.
     */
    public static List buildToggleRequestFrames(String idString,boolean switchon,String commandIdentifier){
        SwitchRequestBuilder basePacket = SwitchRequest.newBuilder();
        basePacket.setHeader(PacketEncoder.newDefaultRequest());
        try {
            StringBuffer stringBuffer=new StringBuffer();
            stringBuffer.append(commandIdentifier);
            if(switchon){
                stringBuffer.append("01");
            }else{
                stringBuffer.append("00");
            }
            basePacket.setContent(ByteString.copyFrom(stringBuffer.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bytes1 = basePacket.j().e();
        int commandId = 20002;
        return wrapFrames(idString, bytes1, commandId);  
    }
    
    /**
     * Framed under command 20003, which is "4e23", with the current time taken when this is
     * called.
     */
    public static List buildTimeSyncFrames(String idString){
        return wrapFrames(idString,buildTimeSyncBytes(idString), 20003);
    }
    
    /**
     * Wraps arbitrary bytes as TextEncoder text in a RawDataRequest. It uses the same fixed
     * "7531"/"0000" header and unpadded split as the alarm path.
     */
    public static List buildRawFrames(byte[] bytes){
        StringBuffer contentStringBuffer=new StringBuffer();
        String contentString=TextEncoder.bytesToText(bytes);
        contentStringBuffer.append(contentString);
        
        RawDataRequestBuilder basePacket = RawDataRequest.newBuilder();
        basePacket.setHeader(RawDataHeader.getDefaultInstance());
        try {
            basePacket.setContent(ByteString.copyFrom(contentStringBuffer.toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] bytes1 = basePacket.j().e();
        
        String contentstring = TextEncoder.toHexString(bytes1);
        contentstring="fe01"+PacketEncoder.padLeft(Integer.toHexString(8+contentstring.length()/2),4)+"7531"+"0000"+contentstring;
        List datas=PacketEncoder.splitIntoFrames(contentstring,5555555);
        return datas;
    }
    
    /**
     * Matching ignores case, so "8B" and "8b" both work. Null, empty or unlisted codes give
     * UNKNOWN.
     */
    public static PacketProfile fromProfileCode(String profileCode) {
        if (profileCode != null && profileCode.length() > 0) {
            if (profileCode.equalsIgnoreCase("C7")) return PacketProfile.PEDOMETER_DATA_C7;
            if (profileCode.equalsIgnoreCase("CA")) return PacketProfile.PEDOMETER_DATA_CA;
            if (profileCode.equalsIgnoreCase("C9")) return PacketProfile.PEDOMETER_DATA_C9;
            if (profileCode.equalsIgnoreCase("CE")) return PacketProfile.PEDOMETER_DATA_CE;
            if (profileCode.equalsIgnoreCase("CC")) return PacketProfile.WEIGHT_DATA_CC;
            if (profileCode.equalsIgnoreCase("C3")) return PacketProfile.WEIGHT_DATA_C3;
            if (profileCode.equalsIgnoreCase("80")) return PacketProfile.PEDOMETER_DATA_80;
            if (profileCode.equalsIgnoreCase("82")) return PacketProfile.PEDOMETER_DATA_82;
            if (profileCode.equalsIgnoreCase("8b")) return PacketProfile.PEDOMETER_DATA_8B;
            if (profileCode.equalsIgnoreCase("83")) return PacketProfile.PEDOMETER_DATA_83;
            if (profileCode.equalsIgnoreCase("8c")) return PacketProfile.PEDOMETER_DATA_8C;
            if (profileCode.equalsIgnoreCase("50")) return PacketProfile.PEDOMETER_DEVIE_INFO;
            if (profileCode.equalsIgnoreCase("51")) return PacketProfile.DAILY_MEASUREMENT_DATA;
            if (profileCode.equalsIgnoreCase("52")) return PacketProfile.SLEEP_DATA;
            if (profileCode.equalsIgnoreCase("98")) return PacketProfile.GLUCOSE_METER_98;
            if (profileCode.equalsIgnoreCase("99")) return PacketProfile.GLUCOSE_METER_99;
            return PacketProfile.UNKNOWN;
        }
        return PacketProfile.UNKNOWN;
    }

    /**
     * idString is not used in the payload; the same bytes come out for any id.
     */
    private static byte[] buildEmptyRequestBytes(String idString) {
        BaseRequest basePacket = newDefaultRequest();

        TextRequestBuilder packetbuilder = TextRequest.newBuilder();
        packetbuilder.setHeader(basePacket);

        //添加内容
        packetbuilder.setContent(ByteString.copyFromUtf8("0"));

        return packetbuilder.j().e();
    }
    
    /**
     * The time zone is the raw offset in whole hours, and integer division drops minutes. A +05:30
     * zone sends 5, and daylight saving is excluded because getRawOffset ignores it. The timestamp
     * is seconds since the epoch, narrowed to an int.
     */
    private static byte[] buildTimeSyncBytes(String idString){
        TimeSyncRequestBuilder basePacket= TimeSyncRequest.newBuilder();
       
        basePacket.setHeader(newDefaultRequest());
        basePacket.setType((int)1);
        basePacket.setVersion((int)(2));
        
        Calendar calendar = Calendar.getInstance();
        int timeZone=calendar.getTimeZone().getRawOffset();
        basePacket.setTimeZone((int)(timeZone/3600000));
        basePacket.setTimestamp((int)(calendar.getTimeInMillis()/1000L));
        
        return basePacket.j().e();
    }
    
    
    /**
     * Prepends zeros until the string reaches len characters. For example, "96" with len 6 becomes
     * "000096". Longer input is returned unchanged.
     */
    private static String padLeft(String content,int len){
        String newContent="";
        for(int i=0;i<len-content.length();i++){
            newContent+="0";
        }
        newContent+=content;
        return newContent;
    }
    
    /**
     * Returns the reply's content bytes as hex, or an empty string when parsing fails.
     */
    public static String parseBytesToHexString(byte[] datas){
    	DataResponse protoData = null; 
    	try {
			protoData = DataResponse.parseFrom(datas);
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
		}
    	if(protoData != null && protoData.getContent() != null){
    		return TextEncoder.toHexString(protoData.getContent().toByteArray());
    	}
    	return "";
    }
}
