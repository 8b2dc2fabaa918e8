-- Seed data of the replacement web service (stubs/server/stubserver/WebService.java), loaded into
-- a fresh in-memory H2 database at each start. MS columns are the rows' change timestamps (ms).

CREATE TABLE Role(RoleId INT PRIMARY KEY, RoleName VARCHAR(40));
INSERT INTO Role VALUES (1, 'Senior'), (2, 'Sales Rep');

-- the sales force: UnderId is the senior; PdaId the device each one registered
CREATE TABLE Salesman(Smid INT PRIMARY KEY, Smnm VARCHAR(60), Lvl INT, UnderId INT, UserId INT, Mobile VARCHAR(15),
  RoleId INT, UserName VARCHAR(30), Pwd VARCHAR(30), PdaId VARCHAR(30), ActiveYN VARCHAR(5), DSRAllowDays INT, MS BIGINT);
INSERT INTO Salesman VALUES
 (1, 'RAVI KUMAR', 1, NULL, 101, '9000000001', 1, 'ravi', 'ravi@123', '356938035643809', 'true', 3, 1500000000101),
 (2, 'AMIT SHAH', 2, 1, 102, '9000000002', 2, 'amit', 'amit@123', '356938035643810', 'true', 3, 1500000000102),
 (3, 'SUNIL VERMA', 2, 1, 103, '9000000003', 2, 'sunil', 'sunil@123', '356938035643811', 'true', 3, 1500000000103),
 (4, 'DEEPAK RAO', 3, 2, 104, '9000000004', 2, 'deepak', 'deepak@123', '356938035643812', 'false', 3, 1500000000104),
 (5, 'NEHA GUPTA', 3, 3, 105, '9000000005', 2, 'neha', 'neha@123', '356938035643813', 'true', 3, 1500000000105);

CREATE TABLE Segment(SegmentId INT PRIMARY KEY, SegmentName VARCHAR(40), DivisionCode VARCHAR(20));
INSERT INTO Segment VALUES (1, 'BISCUITS', 'FOODS'), (2, 'SNACKS', 'FOODS'), (3, 'BEVERAGES', 'BEVERAGES');

CREATE TABLE ProductGroup(Id INT PRIMARY KEY, Nm VARCHAR(40), SegmentId INT, MS BIGINT);
INSERT INTO ProductGroup VALUES
 (11, 'Cream Biscuits', 1, 1500000001011), (12, 'Glucose Biscuits', 1, 1500000001012),
 (21, 'Namkeen', 2, 1500000001021), (22, 'Chips', 2, 1500000001022),
 (31, 'Juices', 3, 1500000001031);

CREATE TABLE Item(ItemId INT PRIMARY KEY, ItemName VARCHAR(60), Unit VARCHAR(10), StdPk VARCHAR(10), MRP DECIMAL(10,2),
  Weight DECIMAL(10,3), GroupId INT, MS BIGINT);
INSERT INTO Item VALUES
 (1101, 'Choco Cream 100g', 'PCS', '48', 20.00, 0.100, 11, 1500000002001),
 (1102, 'Orange Cream 100g', 'PCS', '48', 20.00, 0.100, 11, 1500000002002),
 (1201, 'Glucose Plus 200g', 'PCS', '36', 25.00, 0.200, 12, 1500000002003),
 (2101, 'Bhujia 400g', 'PCS', '24', 90.00, 0.400, 21, 1500000002004),
 (2102, 'Mixture 200g', 'PCS', '24', 45.00, 0.200, 21, 1500000002005),
 (2201, 'Salted Chips 50g', 'PCS', '60', 10.00, 0.050, 22, 1500000002006),
 (3101, 'Mango Juice 1L', 'BTL', '12', 99.00, 1.000, 31, 1500000002007);

CREATE TABLE Country(Cid INT PRIMARY KEY, NM VARCHAR(40), MS BIGINT);
INSERT INTO Country VALUES (1, 'INDIA', 1500000003001), (2, 'NEPAL', 1500000003002);
CREATE TABLE State(Sid INT PRIMARY KEY, NM VARCHAR(40), Rid INT, MS BIGINT);
INSERT INTO State VALUES (1, 'RAJASTHAN', 1, 1500000003101), (2, 'GUJARAT', 2, 1500000003102), (3, 'PUNJAB', 1, 1500000003103);
CREATE TABLE City(Cid INT PRIMARY KEY, NM VARCHAR(40), Did INT, SId INT, MS BIGINT);
INSERT INTO City VALUES (1, 'JAIPUR', 11, 1, 1500000003201), (2, 'AJMER', 12, 1, 1500000003202),
 (3, 'AHMEDABAD', 21, 2, 1500000003203), (4, 'LUDHIANA', 31, 3, 1500000003204);

-- distributors, each served by one salesman
CREATE TABLE Distributor(Pid INT PRIMARY KEY, Pnm VARCHAR(60), Add1 VARCHAR(60), Area VARCHAR(40), CityId INT, Pin VARCHAR(10),
  Email VARCHAR(40), Mobile VARCHAR(15), Phone VARCHAR(15), CreditLimit DECIMAL(12,2), CreditDays INT, Smid INT, MS BIGINT);
INSERT INTO Distributor VALUES
 (501, 'SHREE TRADERS', '12 MI Road', 'MI ROAD', 1, '302001', 'shree@example.com', '9100000501', '01412000501', 500000, 30, 2, 1500000004501),
 (502, 'GANESH AGENCIES', '4 Station Road', 'STATION ROAD', 2, '305001', 'ganesh@example.com', '9100000502', '01452000502', 300000, 21, 2, 1500000004502),
 (503, 'PATEL DISTRIBUTORS', '8 CG Road', 'NAVRANGPURA', 3, '380009', 'patel@example.com', '9100000503', '07922000503', 400000, 30, 3, 1500000004503),
 (504, 'SINGH & SONS', '22 Mall Road', 'MODEL TOWN', 4, '141002', 'singh@example.com', '9100000504', '01612000504', 250000, 15, 5, 1500000004504);

CREATE TABLE Division(DivisionCode VARCHAR(20) PRIMARY KEY);
INSERT INTO Division VALUES ('FOODS'), ('BEVERAGES');

-- primary sale invoices (dates relative to today, so the screens' default ranges hold them)
CREATE TABLE Invoice(InvoiceNo VARCHAR(20) PRIMARY KEY, Pid INT, InvDate DATE, Transporter VARCHAR(40));
INSERT INTO Invoice VALUES
 ('INV-1001', 501, DATEADD('DAY', -1, CURRENT_DATE), 'VRL LOGISTICS'), ('INV-1002', 501, DATEADD('DAY', -10, CURRENT_DATE), 'GATI'),
 ('INV-1003', 502, DATEADD('DAY', -3, CURRENT_DATE), 'VRL LOGISTICS'), ('INV-1004', 503, CURRENT_DATE, 'SAFEXPRESS'),
 ('INV-1005', 503, DATEADD('DAY', -40, CURRENT_DATE), 'SAFEXPRESS'), ('INV-1006', 504, DATEADD('DAY', -5, CURRENT_DATE), 'GATI'),
 ('INV-1007', 501, DATEADD('DAY', -100, CURRENT_DATE), 'SELF'), ('INV-1008', 502, CURRENT_DATE, 'GATI');
CREATE TABLE InvoiceLine(InvoiceNo VARCHAR(20), ItemId INT, Qty INT, Rate DECIMAL(10,2), TaxPct DECIMAL(5,2), CaseNo VARCHAR(10));
INSERT INTO InvoiceLine VALUES
 ('INV-1001', 1101, 48, 20, 5, 'C1'), ('INV-1001', 2101, 24, 90, 12, 'C2'), ('INV-1002', 1201, 36, 25, 5, 'C1'),
 ('INV-1002', 3101, 12, 99, 12, 'C2'), ('INV-1003', 1102, 48, 20, 5, 'C1'), ('INV-1003', 2201, 60, 10, 12, 'C2'),
 ('INV-1004', 2102, 24, 45, 12, 'C1'), ('INV-1004', 3101, 24, 99, 12, 'C2'), ('INV-1004', 1101, 96, 20, 5, 'C3'),
 ('INV-1005', 2101, 12, 90, 12, 'C1'), ('INV-1006', 1201, 72, 25, 5, 'C1'), ('INV-1006', 2201, 120, 10, 12, 'C2'),
 ('INV-1007', 1101, 24, 20, 5, 'C1'), ('INV-1008', 2102, 12, 45, 12, 'C1'), ('INV-1008', 1201, 36, 25, 5, 'C2');

-- monthly sale targets of each distributor per segment, this month and the two before
CREATE TABLE Target(Pid INT, SegmentId INT, MonthStart DATE, Amount INT);
INSERT INTO Target SELECT d.Pid, s.SegmentId, DATEADD('MONTH', -m.X, DATE_TRUNC('MONTH', CURRENT_DATE)), 1000 * s.SegmentId + 500 * m.X
 FROM Distributor d CROSS JOIN Segment s CROSS JOIN SYSTEM_RANGE(0, 2) m;

-- payments received from the distributors (the ledger's credits)
CREATE TABLE Payment(Pid INT, PayDate DATE, Amount DECIMAL(12,2), Mode VARCHAR(20), Narration VARCHAR(60));
INSERT INTO Payment VALUES
 (501, DATEADD('DAY', -8, CURRENT_DATE), 2000, 'CHEQUE', 'Cheque 110045'), (502, DATEADD('DAY', -2, CURRENT_DATE), 1560, 'NEFT', 'NEFT receipt'),
 (503, DATEADD('DAY', -30, CURRENT_DATE), 1080, 'CASH', 'Cash receipt'), (504, DATEADD('DAY', -1, CURRENT_DATE), 3500, 'NEFT', 'Advance');

-- orders of the distributors and what was shipped against them (pending = ordered - shipped)
CREATE TABLE SalesOrder(OrderNo VARCHAR(20) PRIMARY KEY, Pid INT, OrderDt DATE);
INSERT INTO SalesOrder VALUES
 ('SO-501', 501, DATEADD('DAY', -12, CURRENT_DATE)), ('SO-502', 501, DATEADD('DAY', -4, CURRENT_DATE)),
 ('SO-503', 502, DATEADD('DAY', -6, CURRENT_DATE)), ('SO-504', 503, DATEADD('DAY', -2, CURRENT_DATE)),
 ('SO-505', 504, DATEADD('DAY', -20, CURRENT_DATE));
CREATE TABLE OrderLine(OrderNo VARCHAR(20), ItemId INT, Qty INT, Rate DECIMAL(10,2));
INSERT INTO OrderLine VALUES
 ('SO-501', 1101, 100, 20), ('SO-501', 2101, 30, 90), ('SO-502', 1101, 50, 20), ('SO-502', 3101, 20, 99),
 ('SO-503', 1102, 60, 20), ('SO-503', 2201, 100, 10), ('SO-504', 2102, 40, 45), ('SO-504', 1201, 30, 25),
 ('SO-505', 1201, 80, 25);
CREATE TABLE Shipment(OrderNo VARCHAR(20), ItemId INT, Qty INT);
INSERT INTO Shipment VALUES ('SO-501', 1101, 48), ('SO-501', 2101, 30), ('SO-503', 1102, 48), ('SO-505', 1201, 80);
CREATE VIEW PendingLine AS SELECT o.OrderNo, o.Pid, o.OrderDt, ol.ItemId, ol.Rate, ol.Qty AS OrderQty,
 COALESCE((SELECT SUM(sh.Qty) FROM Shipment sh WHERE sh.OrderNo = ol.OrderNo AND sh.ItemId = ol.ItemId), 0) AS ShippedQty
 FROM SalesOrder o JOIN OrderLine ol ON ol.OrderNo = o.OrderNo;

-- expense groups of the sales force and their expenses (Status 0 pending, 1 approved, 2 rejected)
CREATE TABLE ExpenseGroup(Id INT PRIMARY KEY, Smid INT, Name VARCHAR(60), CreatedDt DATE, St VARCHAR(20),
  ApprovedBy INT, ApprovedAt TIMESTAMP);
INSERT INTO ExpenseGroup VALUES
 (11, 2, 'JAIPUR TOUR WEEK 1', DATEADD('DAY', -6, CURRENT_DATE), 'Pending', NULL, NULL),
 (12, 2, 'AJMER VISIT', DATEADD('DAY', -15, CURRENT_DATE), 'Pending', NULL, NULL),
 (13, 2, 'DISTRIBUTOR MEET', DATEADD('DAY', -40, CURRENT_DATE), 'Approved', 1, DATEADD('DAY', -35, CURRENT_DATE)),
 (21, 3, 'AHMEDABAD TRIP', DATEADD('DAY', -3, CURRENT_DATE), 'Pending', NULL, NULL),
 (31, 5, 'LUDHIANA MARKET VISIT', DATEADD('DAY', -8, CURRENT_DATE), 'Pending', NULL, NULL),
 (41, 1, 'REGIONAL REVIEW', DATEADD('DAY', -20, CURRENT_DATE), 'Approved', 1, DATEADD('DAY', -18, CURRENT_DATE));
CREATE TABLE Expense(Id INT PRIMARY KEY, GroupId INT, ExpenseTyp VARCHAR(30), Conveyance VARCHAR(20), FromCity VARCHAR(30),
  ToCity VARCHAR(30), City VARCHAR(30), ExpenseDate DATE, FromTime VARCHAR(8), ToTime VARCHAR(8), ClaimAmount DECIMAL(10,2),
  BillAmount DECIMAL(10,2), AppAmount DECIMAL(10,2), Status INT, AttachmentUrl VARCHAR(200), SeniorRemark VARCHAR(200),
  FromArea VARCHAR(30), ToArea VARCHAR(30), DA DECIMAL(10,2));
INSERT INTO Expense VALUES
 (111, 11, 'TRAVEL', 'BUS', 'JAIPUR', 'AJMER', 'AJMER', DATEADD('DAY', -6, CURRENT_DATE), '08:00', '10:30', 450, 450, 0, 0, '', '', 'SINDHI CAMP', 'STATION ROAD', 0),
 (112, 11, 'HOTEL', '', '', '', 'AJMER', DATEADD('DAY', -6, CURRENT_DATE), '', '', 1800, 1800, 0, 0, 'https://bills.example.com/112.jpg', '', '', '', 0),
 (113, 11, 'DAILY ALLOWANCE', '', '', '', 'AJMER', DATEADD('DAY', -5, CURRENT_DATE), '', '', 300, 0, 0, 0, '', '', '', '', 300),
 (121, 12, 'TRAVEL', 'TRAIN', 'JAIPUR', 'AJMER', 'AJMER', DATEADD('DAY', -15, CURRENT_DATE), '07:00', '09:15', 350, 350, 350, 1, '', 'OK', 'JAIPUR JN', 'AJMER JN', 0),
 (122, 12, 'FOOD', '', '', '', 'AJMER', DATEADD('DAY', -15, CURRENT_DATE), '', '', 900, 650, 0, 2, '', 'Bill short', '', '', 0),
 (131, 13, 'HOTEL', '', '', '', 'JAIPUR', DATEADD('DAY', -40, CURRENT_DATE), '', '', 2500, 2500, 2500, 1, '', 'Approved', '', '', 0),
 (211, 21, 'TRAVEL', 'CAR', 'AHMEDABAD', 'VADODARA', 'VADODARA', DATEADD('DAY', -3, CURRENT_DATE), '09:00', '11:00', 1200, 1200, 0, 0, '', '', 'NAVRANGPURA', 'ALKAPURI', 0),
 (311, 31, 'TRAVEL', 'BUS', 'LUDHIANA', 'JALANDHAR', 'JALANDHAR', DATEADD('DAY', -8, CURRENT_DATE), '08:30', '10:00', 300, 300, 0, 0, '', '', 'MODEL TOWN', 'BUS STAND', 0),
 (411, 41, 'HOTEL', '', '', '', 'DELHI', DATEADD('DAY', -20, CURRENT_DATE), '', '', 3200, 3200, 3200, 1, '', 'OK', '', '', 0);

-- attendance: the first in-time of each person per day
CREATE TABLE Attendance(Smid INT, AttDate DATE, InTime TIME, Location VARCHAR(40));
INSERT INTO Attendance VALUES
 (1, CURRENT_DATE, '09:00:00', 'JAIPUR HEAD OFFICE'), (2, CURRENT_DATE, '09:05:00', 'JAIPUR OFFICE'),
 (3, CURRENT_DATE, '09:50:00', 'AHMEDABAD MARKET'), (5, CURRENT_DATE, '09:20:00', 'LUDHIANA DEPOT'),
 (2, DATEADD('DAY', -1, CURRENT_DATE), '10:10:00', 'AJMER'), (3, DATEADD('DAY', -1, CURRENT_DATE), '09:15:00', 'AHMEDABAD MARKET');

-- areas each salesman covers, their beats, and the weekly beat plans (one row per planned day;
-- area/beat -1/-1 is a holiday, 0/0 nothing planned; AppStatus Pending, Approve or Reject)
CREATE TABLE Area(AId INT PRIMARY KEY, ANm VARCHAR(40), Smid INT);
INSERT INTO Area VALUES (101, 'MI ROAD', 2), (102, 'SINDHI CAMP', 2), (103, 'STATION ROAD', 2),
 (201, 'NAVRANGPURA', 3), (202, 'MANINAGAR', 3), (501, 'MODEL TOWN', 5);
CREATE TABLE Beat(Bid INT PRIMARY KEY, BNm VARCHAR(40), AId INT);
INSERT INTO Beat VALUES (1011, 'MI ROAD EAST', 101), (1012, 'MI ROAD WEST', 101), (1021, 'SINDHI CAMP MARKET', 102),
 (1031, 'STATION ROAD NORTH', 103), (2011, 'CG ROAD', 201), (2012, 'LAW GARDEN', 201), (2021, 'MANINAGAR CROSS', 202),
 (5011, 'MODEL TOWN MARKET', 501);
CREATE TABLE BeatPlan(DocId VARCHAR(20), Smid INT, PlannedDate DATE, AreaId INT, BeatId INT, AppStatus VARCHAR(10),
  AppRemark VARCHAR(200), AppBy INT, AppBySmid INT, AppDate TIMESTAMP, CreatedDate DATE, AndroidId VARCHAR(30));
INSERT INTO BeatPlan SELECT 'BP-201', 2, DATEADD('DAY', X, CURRENT_DATE),
 CASEWHEN(X = 4, -1, CASEWHEN(X = 7, 0, 100 + MOD(X, 3) + 1)), CASEWHEN(X = 4, -1, CASEWHEN(X = 7, 0, 0)),
 'Pending', '', NULL, NULL, NULL, DATEADD('DAY', -1, CURRENT_DATE), '356938035643810' FROM SYSTEM_RANGE(1, 7);
UPDATE BeatPlan SET BeatId = CASE AreaId WHEN 101 THEN 1011 WHEN 102 THEN 1021 WHEN 103 THEN 1031 ELSE BeatId END
 WHERE DocId = 'BP-201';
INSERT INTO BeatPlan SELECT 'BP-301', 3, DATEADD('DAY', X, CURRENT_DATE), CASEWHEN(X = 7, 0, 200 + MOD(X, 2) + 1),
 CASEWHEN(X = 7, 0, CASEWHEN(MOD(X, 2) = 0, 2011, 2021)), 'Pending', '', NULL, NULL, NULL, DATEADD('DAY', -2, CURRENT_DATE),
 '356938035643811' FROM SYSTEM_RANGE(1, 7);
INSERT INTO BeatPlan SELECT 'BP-501', 5, DATEADD('DAY', X - 7, CURRENT_DATE), CASEWHEN(X = 7, 0, 501), CASEWHEN(X = 7, 0, 5011),
 'Approve', 'Good plan', 101, 1, DATEADD('DAY', -9, CURRENT_DATE), DATEADD('DAY', -10, CURRENT_DATE), '356938035643813'
 FROM SYSTEM_RANGE(1, 7);

-- complaints: departments and their natures, party types and parties, and the complaints logged
CREATE TABLE Department(Id INT PRIMARY KEY, Name VARCHAR(40));
INSERT INTO Department VALUES (1, 'QUALITY'), (2, 'PACKAGING'), (3, 'DELIVERY');
CREATE TABLE ComplaintNature(Id INT PRIMARY KEY, Name VARCHAR(40), DeptId INT);
INSERT INTO ComplaintNature VALUES (11, 'TASTE ISSUE', 1), (12, 'FOREIGN MATTER', 1), (21, 'TORN PACK', 2),
 (22, 'LEAKAGE', 2), (31, 'LATE DELIVERY', 3), (32, 'SHORT SUPPLY', 3);
CREATE TABLE PartyType(Id INT PRIMARY KEY, Name VARCHAR(40));
INSERT INTO PartyType VALUES (1, 'DISTRIBUTOR'), (2, 'RETAILER');
CREATE TABLE Party(Id INT PRIMARY KEY, Name VARCHAR(60), PartyTypeId INT, Smid INT);
INSERT INTO Party SELECT Pid, Pnm, 1, Smid FROM Distributor;
INSERT INTO Party VALUES (9001, 'GUPTA KIRANA STORE', 2, 2), (9002, 'SHARMA GENERAL STORE', 2, 2),
 (9003, 'PATEL PROVISION', 2, 3), (9004, 'SINGH SUPER MART', 2, 5);
CREATE SEQUENCE ComplaintNo START WITH 1003;
CREATE TABLE Complaint(DocId VARCHAR(20) PRIMARY KEY, ComplaintDate DATE, Smid INT, UserId INT, NatureId INT, ItemId INT,
  PartyId INT, Remark VARCHAR(200), BatchNo VARCHAR(30), MfgDate VARCHAR(20), Image BLOB);
INSERT INTO Complaint VALUES
 ('CMP-1001', DATEADD('DAY', -5, CURRENT_DATE), 2, 102, 21, 1101, 501, 'Packets torn in carton', 'B2211', '01/Nov/2026', NULL),
 ('CMP-1002', DATEADD('DAY', -2, CURRENT_DATE), 3, 103, 31, 0, 503, 'Delivery two days late', '', '', NULL);

-- what the sales force recorded at retailers (secondary sale): orders, failed visits, demos,
-- competitor notes and collections
CREATE TABLE DsrEntry(Id INT PRIMARY KEY, Smid INT, EntryDate DATE, Status VARCHAR(20), Retailer VARCHAR(60), Item VARCHAR(60),
  Remark VARCHAR(200), Qty INT, OrderAmount DECIMAL(12,2), Reason VARCHAR(60), ProductClass VARCHAR(30), ProductSegment VARCHAR(30),
  ProductGroup VARCHAR(30), Rate DECIMAL(10,2), Discount DECIMAL(10,2), Mode VARCHAR(20), ChequeNo VARCHAR(20), ChequeDt VARCHAR(20),
  PaymentAmount DECIMAL(12,2), Bank VARCHAR(40), Branch VARCHAR(40), PaymentDt VARCHAR(20));
INSERT INTO DsrEntry VALUES
 (1, 2, DATEADD('DAY', -2, CURRENT_DATE), 'TotalOrder', 'GUPTA KIRANA STORE', 'Choco Cream 100g', '', 24, 456, '', 'PREMIUM', 'BISCUITS', 'Cream Biscuits', 20, 24, '', '', '', 0, '', '', ''),
 (2, 2, DATEADD('DAY', -2, CURRENT_DATE), 'TotalOrder', 'SHARMA GENERAL STORE', 'Bhujia 400g', '', 10, 900, '', 'REGULAR', 'SNACKS', 'Namkeen', 90, 0, '', '', '', 0, '', '', ''),
 (3, 3, DATEADD('DAY', -1, CURRENT_DATE), 'FailedVisit', 'PATEL PROVISION', '', 'Owner away', 0, 0, 'SHOP CLOSED', '', '', '', 0, 0, '', '', '', 0, '', '', ''),
 (4, 2, DATEADD('DAY', -3, CURRENT_DATE), 'Demo', 'GUPTA KIRANA STORE', 'Mango Juice 1L', 'Tasting done', 0, 0, '', '', '', '', 0, 0, '', '', '', 0, '', '', ''),
 (5, 5, DATEADD('DAY', -4, CURRENT_DATE), 'Competitor', 'SINGH SUPER MART', 'Salted Chips 50g', 'Rival offers 10% more', 0, 0, '', '', '', '', 0, 0, '', '', '', 0, '', '', ''),
 (6, 2, DATEADD('DAY', -1, CURRENT_DATE), 'Collection', 'SHARMA GENERAL STORE', '', 'Part payment', 0, 0, '', '', '', '', 0, 0, 'CHEQUE', '004512', '15/Dec/2026', 750, 'STATE BANK', 'MI ROAD', '16/Dec/2026');

-- the home menu of each role: page name (the screen), display name, rights
CREATE TABLE Menu(RoleId INT, PageId INT, PageName VARCHAR(60), DisplayName VARCHAR(60), ViewP VARCHAR(5), AddP VARCHAR(5),
  EditP VARCHAR(5), DeleteP VARCHAR(5), ParentId INT, LevelIdx INT, Idx INT, Icon VARCHAR(30), FormFilter VARCHAR(30));
INSERT INTO Menu VALUES
 (1, 1, 'Syncronization', 'Import Data', 'true', 'false', 'false', 'false', 0, 1, 1, 'ic_sync', ''),
 (1, 2, 'UserDashboard', 'Sales Charts', 'true', 'false', 'false', 'false', 0, 1, 2, 'ic_chart', ''),
 (1, 3, 'DistributorSalesAnalysis', 'Distributor Sales Analysis', 'true', 'false', 'false', 'false', 0, 1, 3, 'ic_sale', 'distributor'),
 (1, 4, 'SalesRepSalesAnalysis', 'Sales Rep Sales Analysis', 'true', 'false', 'false', 'false', 0, 1, 4, 'ic_sale', 'salesrep'),
 (1, 5, 'TargetActivity', 'Distributor Target', 'true', 'false', 'false', 'false', 0, 1, 5, 'ic_target', ''),
 (1, 6, 'DivisionCategoryActivity', 'Division Wise Sale', 'true', 'false', 'false', 'false', 0, 1, 6, 'ic_division', ''),
 (1, 7, 'DistributorSalesPersonListActivity', 'Distributor Analysis', 'true', 'false', 'false', 'false', 0, 1, 7, 'ic_analysis', ''),
 (1, 8, 'Order', 'Order', 'true', 'true', 'false', 'false', 0, 1, 8, 'ic_order', ''),
 (1, 9, 'PendingOrderDistributorActivity', 'Pending Order', 'true', 'false', 'false', 'false', 0, 1, 9, 'ic_pending', ''),
 (1, 10, 'Latest5SaleDistributorActivity', 'Latest Sale Invoice', 'true', 'false', 'false', 'false', 0, 1, 10, 'ic_invoice', ''),
 (1, 11, 'LastExpenseDistributorActivity', 'Last 10 Expense', 'true', 'false', 'false', 'false', 0, 1, 11, 'ic_expense', ''),
 (1, 12, 'InTimeStatisticsActivity', 'In Time Statistics', 'true', 'false', 'false', 'false', 0, 1, 12, 'ic_time', ''),
 (1, 13, 'ExpenseApproval', 'Expense Approval', 'true', 'true', 'true', 'false', 0, 1, 13, 'ic_approval', ''),
 (1, 14, 'BeatAproval', 'Plan', 'true', 'true', 'true', 'false', 0, 1, 14, 'ic_beat', ''),
 (1, 15, 'ComplaintEntry', 'Complaint/Suggestion', 'true', 'true', 'true', 'true', 0, 1, 15, 'ic_complaint', ''),
 (1, 16, 'FindComplaint', 'Find Complaint', 'true', 'false', 'false', 'false', 0, 1, 16, 'ic_find', ''),
 (1, 17, 'LedgerDistributorActivity', 'Ledger', 'true', 'false', 'false', 'false', 0, 1, 17, 'ic_ledger', ''),
 (1, 18, 'DistributorOrderAnalysisActivity', 'Distributor Order Analysis', 'true', 'false', 'false', 'false', 0, 1, 18, 'ic_order', ''),
 (1, 19, 'SaleRepAnalysisActivity', 'Sales Rep Analysis', 'true', 'false', 'false', 'false', 0, 1, 19, 'ic_analysis', ''),
 (1, 20, 'SecondarySaleActivity', 'Secondary Sale', 'true', 'false', 'false', 'false', 0, 1, 20, 'ic_sale', '');
-- a sales rep sees the same pages
INSERT INTO Menu SELECT 2, PageId, PageName, DisplayName, ViewP, AddP, EditP, DeleteP, ParentId, LevelIdx, Idx, Icon, FormFilter
 FROM Menu WHERE RoleId = 1;
