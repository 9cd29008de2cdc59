/*
 * Cart protocol that maps command codes to fixed hex packets and decodes incoming packets by their
 * first byte into queued data, sensor info or firmware version objects. Outgoing packets are a
 * command byte, a length byte, an optional payload and an additive checksum. Incoming packets pass
 * the base checkCRC before decoding. B2 carries per-channel sample runs, B5 sensor calibration
 * parameters, F6 fixed eight-channel readings and BC the firmware version.
 */
package com.zenmevex.device.protocol;

import android.content.Context;

import com.zenmevex.util.LabConstant;
import com.zenmevex.util.LabSDK;

import java.util.ArrayList;

public class USenseCartComm extends UDISComm
{

	public USenseCartComm(Context context, int linkType)
	{
		super(context, linkType);
	}

	// 格式: 首字节（命令代码) 二字节（传回数据长度） 中间字节（长度之间的数据） 尾字节（校验字节）
	@Override
	protected String getCmdPacketStr(int cmdType)
	{
		// Unknown codes fall through to "", which sendCmd treats as nothing to send.
		String dataPackets = "";
		switch (cmdType)
		{
		case 1:
			// A502A7-请求传感器信息
			dataPackets = "A502A7";
			break;
		case 3:
			// A202A4-请求设备参数
			dataPackets = "A202A4";
			break;
		case 5:
			// A302A5-请求传感器数据
			dataPackets = "A302A5";
			break;
		case 2:
			// A803+间隔+CRC-配置采集间隔
			String intervalCMD = getIntervalCMD();
			if (intervalCMD == null || intervalCMD.length() < 1) {
				intervalCMD = "07";
			}
			// With interval "07", A8+03+07 sums to 0xB2, so the packet is "A80307b2". The
			// lowercase digits are upper-cased again when converted to bytes.
			dataPackets = "A803"+intervalCMD+getCRC("A803"+intervalCMD);
			break;
		case 4:
			// A402A6-传感器校准
			dataPackets = "A402A6";
			break;
		case 7:
			// AC02AE-GPS状态切换
			dataPackets = "AC02AE";
			break;
		case 8:
			// D102D3-查询UCart 固件信息
			dataPackets = "D102D3";
			break;
		case 9:
		{
			// D20C+Cart MODE+CRC
			StringBuffer strBuffer = new StringBuffer("D20C");
			// The mode parameters come from the shared LabSDK cart object, and the checksum covers
			// the whole prefix.
			strBuffer.append(LabSDK.senseCart.getModeParamCMD());
			strBuffer.append(getCRC(strBuffer.toString()));
			dataPackets = strBuffer.toString();
			System.out.println("cmdStr:"+dataPackets);
			break;
		}
		case 10:
		{
			dataPackets = "0A020C";
			break;
		}
		default:
			dataPackets = "";
			break;
		}

		return dataPackets;
	}

	/**
	 * Sums each two-digit pair as a byte, and conventHex keeps the low byte. An odd trailing digit
	 * is ignored.
	 */
	private String getCRC(String cmd){
		int total = 0;
		int size = cmd.length();
		for (int i = 0; i < size / 2; i++)
		{
			int value = Integer.parseInt(cmd.substring(i * 2, 2 + i * 2), 16);
			total += value;
		}
		return conventHex(total, 2);
	}

	@Override
	public synchronized void parserDataPacket(byte[] data, String deviceID, int channel)
	{
		// byte_code + byte_length + byte_length*datalist + CRC或CheckSum
		if (data != null && data.length > 0)
		{
			// A leading zero byte marks an empty packet. Packets that fail the checksum or have an
			// unknown first byte are dropped without notice.
			int headCode = data[0] & 0xff;
			if (headCode == 0x00)
				return;
			if ((data[0] & 0xFF) == 0xB2)
			{
				if (checkCRC(data, false))
				{
					ArrayList<CBData> sensorDatas = processB2Data(data, deviceID);
					CBDataArray datas = new CBDataArray(listToArray(sensorDatas));
					this.dataPool.offer(datas);
				}
			}
			else if ((data[0] & 0xFF) == 0xB5)
			{
				// Needs at least 63 bytes because the unit field ends at index 62.
				if (data.length > 62 && checkCRC(data, false))
				{
					// 0-CMD;1-响应数据包长度;2-传感器参数1通道;3-传感器参数1ID;4-传感器参数2:精度;
					// 5,6-传感器参数2:模拟量偏置补偿;7,8-传感器参数3:低标准点的AD值 ;9,10-传感器参数4:高标准点的AD值;
					// 11,12,13-传感器参数5:低校准点的标准模拟量值 ;
					// 14,15,16-传感器参数6:高校准点的标准模拟量值;17,18,19-传感器参数7:最低量程;20,21,22-传感器参数8:最高量程
					// 23-52传感器名
					// 53-62 传感器单位
					int id = data[3] & 0xFF;
					CBSensorInfo sensorInfo = new CBSensorInfo();
					sensorInfo.setDeviceID(deviceID);
					sensorInfo.setChannel(data[2] & 0xFF);
					sensorInfo.setId(id);
					sensorInfo.setCalLen(2);
					// ID 0 marks an empty channel, which is still queued but without name, unit or
					// parameters.
					if (id != 0)
					{

						sensorInfo.setName(hexasciiToStr(data, 23, 52));
						sensorInfo.setUnit(hexasciiToStr(data, 53, 62));
						CBSensorParamInfo paramInfo = new CBSensorParamInfo();
						paramInfo.setDecimal(data[4] & 0xFF);
						// 负数放入量测值项。解决负数问题
						int offsetVW = ((data[6] & 0xFF) << 8) + (data[5] & 0xFF);
						paramInfo.setOffset(transV_offset(offsetVW));
						paramInfo.setLowAD(((data[8] & 0xFF) << 8) + (data[7] & 0xFF));
						paramInfo.setHighAD(((data[10] & 0xFF) << 8) + (data[9] & 0xFF));
						// The low, high, minimum and maximum values are three-byte little-endian
						// fields decoded by transV.
						paramInfo.setLowValue(transV(((data[13] & 0xFF) << 16) + ((data[12] & 0xFF) << 8) + (data[11] & 0xFF)));
						paramInfo.setHighValue(transV(((data[16] & 0xFF) << 16)	+ ((data[15] & 0xFF) << 8) + (data[14] & 0xFF)));
						paramInfo.setMinValue(transV(((data[19] & 0xFF) << 16) + ((data[18] & 0xFF) << 8) + (data[17] & 0x0000FF)));
						paramInfo.setMaxValue(transV(((data[22] & 0xFF) << 16) + ((data[21] & 0xFF) << 8) + (data[20] & 0xFF)));
						sensorInfo.addParamInfo(paramInfo);
					}
					this.dataPool.offer(sensorInfo);
				}
			}
			else if ((data[0] & 0xFF) == 0xF6)
			{
				if (checkCRC(data, false))
				{
					CBData[] sensorDatas = new CBData[CHANNEL_NUM];
					// 每通道传感器个数
					int sensorNum = 3;
					// Needs 2 + 8*3*2 = 50 bytes: three 16-bit little-endian values per channel,
					// starting at byte 2.
					if (data.length < 2 + CHANNEL_NUM * sensorNum * 2)
					{
						return;
					}
					for (int i = 1; i <= CHANNEL_NUM; i++)
					{
						CBData datas = new CBData();
						datas.setDeviceID(deviceID);
						datas.setChannel(i);
						for (int j = 0; j < sensorNum; j++)
						{
							// For channel 2, sample 1 (j = 1), the low byte is at 2 + 6 + 2 = 10
							// and the high byte at 11.
							int sensorValue = ((data[2 + (i - 1) * (sensorNum * 2) + 2 * j + 1] & 0xFF) << 8)
									+ (data[2 + (i - 1) * (sensorNum * 2) + j * 2] & 0xFF);
							// Only channel 2 is read as signed: 0xFFFE gives 65534 - 65536 = -2.
							if (i == 2 && sensorValue >= 32768){
								sensorValue = sensorValue - 65536;
							}
							datas.addAdValue(sensorValue);
						}
						sensorDatas[i - 1] = datas;
					}
					CBDataArray dataArray = new CBDataArray(sensorDatas, 2);
					this.dataPool.offer(dataArray);
				}
			}
			else if ((data[0] & 0xFF) == 0xBC)
			{
				if (data.length >= 5 && checkCRC(data, false))
				{
					// 固件版本号
					String firmwareVersion = bytesToHexString(data).substring(4, 10);
					CBDeviceInfo item = new CBDeviceInfo(deviceID, firmwareVersion);
					this.dataPool.offer(item);
				}
			}
		}
	}

	/**
	 * 解析B2数据，并存储到ArrayList中
	 *
	 * @param data:需要解析和存储的数据
	 * @param deviceID:设备ID
	 * @return 解析后的数据列表
	 */
	private ArrayList<CBData> processB2Data(byte[] data, String deviceID)
	{
		ArrayList<CBData> tempArray = new ArrayList<CBData>();
		int dataLen = (data[1] & 0xFF);
		if (dataLen < 6 || dataLen >= data.length)
		{
			return tempArray;
		}
		int currentIndex = ((data[dataLen - 1] & 0xFF) << 24)
				+ ((data[dataLen - 2] & 0xFF) << 16) + ((data[dataLen - 3] & 0xFF) << 8)
				+ (data[dataLen - 4] & 0xFF);

		// 通道是否有模块
		int[] channelIsExist = new int[7];
		int channelTotalNum = 0;
		for (int x = 0, temp = data[2]; x < 7; x++)
		{
			channelIsExist[6 - x] = temp & 0x1;
			if (channelIsExist[6 - x] == 1)
			{
				channelTotalNum++;
			}
			temp = temp >> 1;
		}

		if (channelTotalNum == 0 || dataLen < 6 + channelTotalNum)
		{
			return tempArray;
		}

		// 数据储存个数
		int monitorNum = (dataLen - 6 - channelTotalNum) / channelTotalNum / 2;
		int gi = 3;
		for (int i = 0; i < channelTotalNum; i++)
		{
			int sensorId = data[gi] & 0xFF;
			// The channel comes from a lookup by sensor ID, not from the bit position in the mask.
			int channel = LabConstant.labSDK.getCartChannelByID(sensorId);
			gi++;

			// A sensor ID of 0 skips its samples, but gi still advances past them.
			if (sensorId != 0)
			{
				for (int j = 0; j < monitorNum; j++)
				{
					CBData sensorData = new CBData();
					sensorData.setDeviceID(deviceID);
					sensorData.setId(sensorId);
					sensorData.setChannel(channel);
					sensorData.setbUpSide(false);
					int adv = ((data[gi + j * 2 + 1] & 0xFF) << 8)
							+ (data[gi + j * 2] & 0xFF);
					// Only sensor 0x75 samples are read as signed 16-bit.
					if ((sensorId == 0x75) && (adv >= 32768))
						adv = adv - 65536;// 075通道ad值要转二进制数，负值按负值记录
					sensorData.addAdValue(adv);
					// A packet index of 10 with three samples gives the indexes 30, 31 and 32.
					sensorData.setCurrentIndex(currentIndex * monitorNum + j);
					tempArray.add(sensorData);
				}
			}
			gi += monitorNum * 2;
		}
		return tempArray;
	}

	private CBData[] listToArray(ArrayList<CBData> dataArray)
	{
		int size = dataArray.size();
		CBData[] datas = new CBData[size];
		for (int i = 0; i < size; i++)
		{
			datas[i] = dataArray.get(i);
		}
		return datas;
	}

	/**
	 * Reverses the byte pairs of a six-digit hex string: "112233" becomes "332211".
	 */
	public String exchangeOrder(String data)
	{
		String interHex = data.substring(4) + data.substring(2, 4) + data.substring(0, 2);
		return interHex;
	}

	/**
	 * Adds 2^24 or 2^16 to a negative value to get its three- or two-byte two's-complement hex, so
	 * -1 with length 2 gives "ffff".
	 */
	private String trueFormToComplement(int data, int valueLen)
	{
		int bigNum = 0;
		String temp = "";
		if (data < 0)
		{
			switch (valueLen)
			{
			case 3:
				bigNum = 0x1000000;// 16的六次方
				temp = Integer.toHexString(data + bigNum); // 负数转码，保留低字节三位入库
				break;
			case 2:
				bigNum = 0x10000;// 16的四次方
				temp = Integer.toHexString(data + bigNum); // 负数转码，保留低字节二位入库
				break;
			default:
				temp = Integer.toHexString(data);
				break;
			}
		}
		else
		{
			temp = Integer.toHexString(data);
		}
		return temp;
	}

	/**
	 * The range is inclusive, 0xFF padding bytes are skipped, and every other byte maps directly
	 * to a char.
	 */
	private String hexasciiToStr(byte[] data, int startIndex, int lastIndex)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = startIndex; i <= lastIndex; i++)
		{
			int temp = data[i] & 0xFF;
			if (temp != 0xFF)
			{
				sb.append((char) (data[i] & 0xFF));
			}
		}
		return sb.toString();
	}

	/**
	 * Reads two's complement: 0xFFFF with length 2 gives -1. Other lengths return the value
	 * unchanged.
	 */
	private int complementToTrueform(int data, int dataLen)
	{
		int bigNum = 0;
		switch (dataLen)
		{
		case 2:
			if (data < 0x8000)
			{
				return data;
			}
			bigNum = 0x10000;
			break;
		case 3:
			if (data < 0x800000)
			{
				return data;
			}
			bigNum = 0x1000000;
			break;
		default:
			break;
		}
		return data - bigNum;
	}

	/**
	 * Here a set top bit of the 24-bit value means positive: 0x800064 gives 100 and 0x000064 gives
	 * -100.
	 */
	public int transV(int value)
	{
		int result = 0;
		int isPositive = (value & 0x800000);
		if (isPositive > 0)
		{
			result = (value & 0x7FFFFF);
		}
		else
		{
			result = (value & 0x7FFFFF) * -1;
		}
		return result;
	}

	/**
	 * A set bit 15 means negative: 0x8005 gives -5 and 0x0005 gives 5.
	 */
	public int transV_offset(int value)
	{
		int isNegative = (value & 0x8000);
		if (isNegative == 0x8000)
		{
			return (value & 0x7FFF) * -1;
		}
		else
		{
			return (value & 0x7FFF);
		}
	}

}
